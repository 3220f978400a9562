/*
 * Previews the five touch effects one at a time, switching between them with horizontal swipes,
 * and shows whether the previewed effect is the stored "moshi". showEffect sets the preview image,
 * highlight frame, name and radio state for a number. onTouchEvent turns a swipe into a wrapped
 * step of currentEffect and then calls showEffect. The radio button carries ModeSaveClickListener
 * and the back button FinishClickListener, each built with this activity.
 */
package com.QuasaTor.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class XiaoguoActivity extends Activity {

	private RelativeLayout effect1Layout,effect2Layout,effect3Layout,effect4Layout,effect5Layout;
	private ImageView effectImage;
	private TextView effectName;
	/**
	 * Checked only while the previewed effect equals the stored "moshi".
	 */
	private RadioButton selectedRadio;
	/**
	 * Set on ACTION_DOWN and compared with the ACTION_UP position.
	 */
	private float touchStartX;
	/**
	 * The swipe threshold is a tenth of this width.
	 */
	private int screenWidth;
	/**
	 * The previewed effect, 1 to 5. It starts at 1 even when another mode is stored and wraps at
	 * both ends.
	 */
	int currentEffect = 1;
	/**
	 * Public, so classes in this package, such as the radio button's listener, can reach the same
	 * "quasator" file.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	
	/**
	 * i uses the same numbering as QuasaTorActivity's "moshi". The shown effect's row gets
	 * effectframe1 and the others get effectframe. A value outside 1 to 5 updates only the radio
	 * button.
	 */
	private void showEffect(int i){
	
		// The stored value defaults to 1, so with nothing saved, effect 1 shows as checked.
		if(prefs.getInt("moshi",1) == i){
			this.selectedRadio.setChecked(true);
		}else{
			this.selectedRadio.setChecked(false);
		}
		
		if(i == 1) {
			effectImage.setBackgroundResource(R.drawable.xiaoguo1);
			effect1Layout.setBackgroundResource(R.drawable.effectframe1);
			effect2Layout.setBackgroundResource(R.drawable.effectframe);
			effect3Layout.setBackgroundResource(R.drawable.effectframe);
			effect4Layout.setBackgroundResource(R.drawable.effectframe);
			effect5Layout.setBackgroundResource(R.drawable.effectframe);
			effectName.setText("逼真碎屏效果");
		} else if(i == 2) {
			effectImage.setBackgroundResource(R.drawable.xiaoguo6);
			effect2Layout.setBackgroundResource(R.drawable.effectframe1);
			effect1Layout.setBackgroundResource(R.drawable.effectframe);
			effect3Layout.setBackgroundResource(R.drawable.effectframe);
			effect4Layout.setBackgroundResource(R.drawable.effectframe);
			effect5Layout.setBackgroundResource(R.drawable.effectframe);
			effectName.setText("手枪弹孔");
		} else if(i == 3) {
			effectImage.setBackgroundResource(R.drawable.xiaoguo4);
			effect3Layout.setBackgroundResource(R.drawable.effectframe1);
			effect2Layout.setBackgroundResource(R.drawable.effectframe);
			effect1Layout.setBackgroundResource(R.drawable.effectframe);
			effect4Layout.setBackgroundResource(R.drawable.effectframe);
			effect5Layout.setBackgroundResource(R.drawable.effectframe);
			effectName.setText("刀子划痕");
		} else if(i == 4) {
			effectImage.setBackgroundResource(R.drawable.xiaoguo3);
			effect4Layout.setBackgroundResource(R.drawable.effectframe1);
			effect2Layout.setBackgroundResource(R.drawable.effectframe);
			effect3Layout.setBackgroundResource(R.drawable.effectframe);
			effect1Layout.setBackgroundResource(R.drawable.effectframe);
			effect5Layout.setBackgroundResource(R.drawable.effectframe);
			effectName.setText("铁锤砸痕");
		} else if(i == 5) {
			effectImage.setBackgroundResource(R.drawable.xiaoguo5);
			effect5Layout.setBackgroundResource(R.drawable.effectframe1);
			effect2Layout.setBackgroundResource(R.drawable.effectframe);
			effect3Layout.setBackgroundResource(R.drawable.effectframe);
			effect4Layout.setBackgroundResource(R.drawable.effectframe);
			effect1Layout.setBackgroundResource(R.drawable.effectframe);
			effectName.setText("机关枪扫射");
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoguolayout);
		// Resource display metrics supply the pixel width used for the swipe threshold.
		DisplayMetrics dm2 = getResources().getDisplayMetrics();
		this.prefs = getSharedPreferences("quasator", 0);
		prefsEditor = this.prefs.edit();
		screenWidth = dm2.widthPixels;
		
		Button backButton = (Button)this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new FinishClickListener(this));
		
		this.selectedRadio = (RadioButton)this.findViewById(R.id.selected_radio);
		this.selectedRadio.setOnClickListener(new ModeSaveClickListener(this));
		
		effect1Layout = (RelativeLayout)this.findViewById(R.id.effect1_layout);
		effect2Layout = (RelativeLayout)this.findViewById(R.id.effect2_layout);
		effect3Layout = (RelativeLayout)this.findViewById(R.id.effect3_layout);
		effect4Layout = (RelativeLayout)this.findViewById(R.id.effect4_layout);
		effect5Layout = (RelativeLayout)this.findViewById(R.id.effect5_layout);
		
		effectImage = (ImageView) this.findViewById(R.id.effect_preview_image);
		effectName = (TextView) this.findViewById(R.id.effect_name);
		
		// The first preview is always effect 1.
		showEffect(currentEffect);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float endX = event.getX();
			// A leftward swipe steps back. With width 480 the threshold is 48, so a move from 300
			// to 240 (60 pixels) goes back one step, and from effect 1 it wraps to 5.
			if (touchStartX - endX > screenWidth / 10) {
				if(currentEffect == 1) {
					currentEffect = 5;
				}else{
					currentEffect--;
				}
				showEffect(currentEffect);
			} else if (touchStartX - endX < -screenWidth / 10) {
				if(currentEffect == 5) {
					currentEffect = 1;
				}else{
					currentEffect++;
				}
				showEffect(currentEffect);
			}
			break;
		default:
			break;
		}

		// Returning true keeps ACTION_UP arriving after ACTION_DOWN.
		return true;
	}

}
