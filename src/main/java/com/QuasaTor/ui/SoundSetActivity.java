/*
 * Lets the user turn touch sounds on or off and pick one of five clips, repainting the check icons
 * from prefs. onCreate binds the views, gives each row and the back button its own
 * SoundSetClickListener, paints the current state, and then loads a SoundPlayer just for this
 * screen. updateSoundState and highlightSound are package-private, so classes in this package,
 * such as that listener, can call them to repaint.
 */
package com.QuasaTor.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.QuasaTor.sound.SoundPlayer;

/**
 * Sound settings screen. "open" turns touch sounds on or off, and "sound" stores the chosen clip
 * index, 0 to 4. These are the same keys QuasaTorActivity reads when it plays a sound.
 */
public class SoundSetActivity extends Activity {
	
	/**
	 * Check icons for the five clips. When sound is on and the stored index is 0 to 4, exactly one
	 * shows selected.
	 */
	private ImageView sound0Icon, sound1Icon, sound2Icon, sound3Icon,
			sound4Icon;
	private RelativeLayout soundLayout0,soundLayout1,soundLayout2,soundLayout3,soundLayout4,switchLayout;
	private Button backButton;
	/**
	 * Public, so other classes can read and write the same "quasator" file through this activity.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * A player separate from QuasaTorActivity's; it is loaded last in onCreate and released in
	 * onDestroy.
	 */
	SoundPlayer soundPlayer = null;

	private ImageView soundSwitchIcon;
	
	/**
	 * Repaints from prefs. When "open" is true (the default), the rows become clickable and the
	 * stored index is highlighted. When it is false, every row stops taking clicks and all five
	 * icons show unselected.
	 */
	final void updateSoundState() {
		if (this.prefs.getBoolean("open", true)) {
			this.soundSwitchIcon.setBackgroundResource(R.drawable.selected);
			this.soundLayout0.setClickable(true);
			this.soundLayout1.setClickable(true);
			this.soundLayout2.setClickable(true);
			this.soundLayout3.setClickable(true);
			this.soundLayout4.setClickable(true);

			// Defaults to 0, so the first clip is marked when no index has been stored.
			final int soundId = this.prefs.getInt("sound", 0);
			this.highlightSound(soundId);
		} else {
			this.soundSwitchIcon.setBackgroundResource(R.drawable.unselected);
			// A row that is not clickable no longer passes clicks to its listener until sound is
			// turned back on.
			this.soundLayout0.setClickable(false);
			this.soundLayout1.setClickable(false);
			this.soundLayout2.setClickable(false);
			this.soundLayout3.setClickable(false);
			this.soundLayout4.setClickable(false);

			this.sound0Icon.setBackgroundResource(R.drawable.unselected);
			this.sound4Icon.setBackgroundResource(R.drawable.unselected);
			this.sound1Icon.setBackgroundResource(R.drawable.unselected);
			this.sound2Icon.setBackgroundResource(R.drawable.unselected);
			this.sound3Icon.setBackgroundResource(R.drawable.unselected);
		}
	}
	
	/**
	 * Marks soundId's icon selected and the other four unselected; for example, 2 selects
	 * sound2Icon only. A value outside 0 to 4 changes nothing, so the icons keep their previous
	 * state.
	 */
	final void highlightSound(final int soundId) {
		if (soundId == 0) {
			this.sound0Icon.setBackgroundResource(R.drawable.selected);

			this.sound4Icon.setBackgroundResource(R.drawable.unselected);
			this.sound1Icon.setBackgroundResource(R.drawable.unselected);
			this.sound2Icon.setBackgroundResource(R.drawable.unselected);
			this.sound3Icon.setBackgroundResource(R.drawable.unselected);
		} else if (soundId == 1) {
			this.sound1Icon.setBackgroundResource(R.drawable.selected);

			this.sound0Icon.setBackgroundResource(R.drawable.unselected);
			this.sound4Icon.setBackgroundResource(R.drawable.unselected);
			this.sound2Icon.setBackgroundResource(R.drawable.unselected);
			this.sound3Icon.setBackgroundResource(R.drawable.unselected);
		} else if (soundId == 2) {
			this.sound2Icon.setBackgroundResource(R.drawable.selected);

			this.sound0Icon.setBackgroundResource(R.drawable.unselected);
			this.sound4Icon.setBackgroundResource(R.drawable.unselected);
			this.sound1Icon.setBackgroundResource(R.drawable.unselected);
			this.sound3Icon.setBackgroundResource(R.drawable.unselected);
		} else if (soundId == 3) {
			this.sound3Icon.setBackgroundResource(R.drawable.selected);

			this.sound0Icon.setBackgroundResource(R.drawable.unselected);
			this.sound4Icon.setBackgroundResource(R.drawable.unselected);
			this.sound1Icon.setBackgroundResource(R.drawable.unselected);
			this.sound2Icon.setBackgroundResource(R.drawable.unselected);
		} else if (soundId == 4) {
			this.sound4Icon.setBackgroundResource(R.drawable.selected);

			this.sound0Icon.setBackgroundResource(R.drawable.unselected);
			this.sound1Icon.setBackgroundResource(R.drawable.unselected);
			this.sound2Icon.setBackgroundResource(R.drawable.unselected);
			this.sound3Icon.setBackgroundResource(R.drawable.unselected);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soundlayout);
		this.prefs = getSharedPreferences("quasator", 0);
		prefsEditor = this.prefs.edit();
		backButton = (Button) this.findViewById(R.id.back_button);

		sound4Icon = (ImageView) findViewById(R.id.sound4_icon);
		sound3Icon = (ImageView) findViewById(R.id.sound3_icon);
		sound2Icon = (ImageView) findViewById(R.id.sound2_icon);
		sound1Icon = (ImageView) findViewById(R.id.sound1_icon);
		sound0Icon = (ImageView) findViewById(R.id.sound0_icon);
		
		
		soundSwitchIcon = (ImageView) this.findViewById(R.id.soundswitch_icon);
		
		switchLayout = (RelativeLayout)findViewById(R.id.soundswitch_layout);
		soundLayout0 = (RelativeLayout)findViewById(R.id.sound0_layout);
		soundLayout1 = (RelativeLayout)findViewById(R.id.sound1_layout);
		soundLayout2 = (RelativeLayout)findViewById(R.id.sound2_layout);
		soundLayout3 = (RelativeLayout)findViewById(R.id.sound3_layout);
		soundLayout4 = (RelativeLayout)findViewById(R.id.sound4_layout);
		
		
		
		// Each view gets its own listener instance, and all of them point at this activity.
		switchLayout.setOnClickListener(new SoundSetClickListener(this));
		soundLayout0.setOnClickListener(new SoundSetClickListener(this));
		soundLayout1.setOnClickListener(new SoundSetClickListener(this));
		soundLayout2.setOnClickListener(new SoundSetClickListener(this));
		soundLayout3.setOnClickListener(new SoundSetClickListener(this));
		soundLayout4.setOnClickListener(new SoundSetClickListener(this));
		backButton.setOnClickListener(new SoundSetClickListener(this));
		
		// Must follow the setOnClickListener calls, because setting a listener makes a view
		// clickable again and would undo the disabled state when "open" is false.
		updateSoundState();
		
		// Same resource order as QuasaTorActivity, so an index chosen here plays the same clip
		// there. This screen loads its own SoundPool, separate from that activity's.
		int[] resIds = {R.raw.screen, R.raw.screen3, R.raw.screen4, R.raw.screen5, R.raw.screen3};
		soundPlayer = new SoundPlayer(resIds);
		// load creates the pool, so previews can play only after this returns.
		soundPlayer.load(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees only this screen's pool; QuasaTorActivity's player is a separate object.
		soundPlayer.release();
	}
}
