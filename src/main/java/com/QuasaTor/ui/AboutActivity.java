/*
 * Shows the about screen. The back button finishes it through CloseClickListener, and the update
 * button goes to UpdateClickListener, whose UpdateCheckListener reports each result on this
 * activity.
 */
package com.QuasaTor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

public class AboutActivity extends Activity {

	private Button backButton,updateButton;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutlayout);
		backButton = (Button) this.findViewById(R.id.back_button);
		updateButton = (Button)this.findViewById(R.id.update_button);
		backButton.setOnClickListener(new CloseClickListener(this));
		updateButton.setOnClickListener(new UpdateClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// QuasaTorActivity and SettingsActivity use the same call pair in their onPause and
		// onResume.
		com.a.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.b(this);
	}
}
