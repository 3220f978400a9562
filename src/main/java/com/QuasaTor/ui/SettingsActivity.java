/*
 * Builds the settings menu, registers this activity as the click listener of nine rows, and paints
 * the vibration icon from prefs. The vibration row flips "shack" in place, while the effect, about
 * and sound rows each open their own activity. The shortcut row consults ShortcutHelper and then
 * broadcasts a launcher install request; the rate and share rows send outside intents. The support
 * row, the back key and onResume depend on results from e.a(...), which decide whether the support
 * and info rows show and whether back is consumed.
 */
package com.QuasaTor.ui;

import android.ad.bt;
import android.ad.e;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.QuasaTor.sound.ShortcutHelper;
import com.feedback.a_2;

/**
 * Settings menu. Every row is routed through onClick by view id. The toggles write to the shared
 * "quasator" prefs that QuasaTorActivity reads on its next start.
 */
public class SettingsActivity extends Activity implements android.view.View.OnClickListener {

	private ImageView vibrationIcon;
	/**
	 * feedbackLayout is bound to R.id.back_button, so its clicks reach the back_button case in
	 * onClick. infoLayout is never given a click listener.
	 */
	private RelativeLayout vibrationLayout,soundLayout,shareLayout,aboutLayout,shortcutLayout,effectLayout,supportLayout,feedbackLayout,rateLayout,infoLayout;
	private TextView infoText;
	private ProgressDialog progressDialog = null;
	public SharedPreferences prefs;
	/**
	 * Set once in onCreate and appended to the share text; it is not refreshed on resume.
	 */
	public String shareText;
	/**
	 * One editor is created in onCreate and reused; the vibration toggle commits through it right
	 * away.
	 */
	public SharedPreferences.Editor prefsEditor;
    /**
     * hasShortcut is static, so this instance only serves as the call target.
     */
    ShortcutHelper shortcutHelper;
    private boolean exitPending = false;
    
	/**
	 * Reflects "shack", which defaults to true, the same default used by
	 * QuasaTorActivity.vibrate.
	 */
	private void updateVibrationIcon(){
		if(this.prefs.getBoolean("shack", true)){
			this.vibrationIcon.setBackgroundResource(R.drawable.selected);
		}else{
			this.vibrationIcon.setBackgroundResource(R.drawable.unselected);
		}
	}

	final void showToast(final String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Dispatches on view id; an id without a case reaches default and does nothing.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.xiaoguo_layout:{
			Intent i = new Intent();
			i.setClass(getApplicationContext(), XiaoguoActivity.class);
			startActivity(i);
			break;
		}
		case R.id.vibration_layout:{
			 // Inverts the stored flag: an absent key reads true and is stored as false. commit
			 // writes synchronously, so updateVibrationIcon reads the new value.
			 boolean vibration = prefs.getBoolean("shack", true);
			 prefsEditor.putBoolean("shack", vibration? false : true).commit();
			 updateVibrationIcon();
			 break;
		}
		case R.id.about_layout:{
			Intent i = new Intent();
			i.setClass(getApplicationContext(), AboutActivity.class);
			startActivity(i);
		}
		break;
		case R.id.sound_layout:{
			Intent i = new Intent();
			i.setClass(getApplicationContext(), SoundSetActivity.class);
			startActivity(i);
		}
		break;
		case R.id.shortcut_layout:{
			// Broadcasts only when the favorites query finds no row titled with the app label.
			if (shortcutHelper.hasShortcut(this)) {
				showToast("桌面快捷方式已存在");
			}else{
			Context ctx = getApplicationContext();
			// The shortcut launches QuasaTorActivity directly rather than this screen.
			final Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			
			// The inner intent names QuasaTorActivity explicitly and is carried as the shortcut's
			// target.
			Intent intent = new Intent();
		    intent.setClass(ctx, QuasaTorActivity.class);
		    
		    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			
         // The name stays empty if the label lookup throws.
         String appName = "";
        try{
		final PackageManager pm = ctx.getPackageManager();
		final ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		appName = pm.getApplicationLabel(ai).toString();
		}catch (Exception e) {
		}
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
		
		// The "duplicate" extra set to false asks the launcher not to add a second copy.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(ctx, R.drawable.icon));
		ctx.sendBroadcast(shortcut);
			// The toast follows the broadcast at once and does not depend on the launcher's
			// response.
			showToast("桌面快捷方式已创建");
			
		}
		}
		break;
		case R.id.rate_layout:{
			try {
				// On success, the return leaves onClick. If no activity handles the market URI,
				// startActivity throws, the empty catch absorbs it, and the case ends at break.
				final Uri uri = Uri.parse("market://details?id=" + getPackageName());
				final Intent rateIntent = new Intent(
						Intent.ACTION_VIEW, uri);
				startActivity(rateIntent);
				return;
			} catch (final Exception e) {
			}
		}
		break;
		case R.id.share_layout:{
			final String subject = this.getResources().getString(R.string.app_name);
			// The message is the share string resource followed by shareText, while the subject is
			// the app name.
			final String text = this.getResources().getString(R.string.share) + shareText;
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareIntent, "分享"));
		}
		break;
		case R.id.back_button:{
			a_2.a(this);
		}
		break;
		case R.id.support_layout:{
			Context context = this.getApplicationContext();
			e.a(context);
			e.b(this);

		}
		break;
		default:
			break;
		}
	}	
	
	@Override
	public void onCreate(final Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.mysettingslayout);
		// Created before any click can reach the shortcut case.
		shortcutHelper = new ShortcutHelper();
		this.prefs = this.getSharedPreferences("quasator", 0);
		prefsEditor = prefs.edit();
		
		// Read through e.a's returned object here and kept for this activity's lifetime.
		this.shareText = e.a((Context) this).c().c;
		
		 e.a(this.getApplicationContext()).a(this,
    	        		new SettingsUpdateCheckListener(this));
		 
		 // The info views are shown or hidden only in onResume.
		 infoLayout = (RelativeLayout)findViewById(R.id.info_layout);
		 infoText = (TextView)findViewById(R.id.info_text);
		 
		vibrationIcon = (ImageView)this.findViewById(R.id.vibration_icon);
		this.vibrationLayout = (RelativeLayout)this.findViewById(R.id.vibration_layout);
		this.aboutLayout = (RelativeLayout)this.findViewById(R.id.about_layout);
		this.soundLayout = (RelativeLayout)this.findViewById(R.id.sound_layout);
		this.shortcutLayout = (RelativeLayout)this.findViewById(R.id.shortcut_layout);
		this.effectLayout = (RelativeLayout)this.findViewById(R.id.xiaoguo_layout);
		this.supportLayout = (RelativeLayout)this.findViewById(R.id.support_layout);
		this.feedbackLayout = (RelativeLayout)this.findViewById(R.id.back_button);
		this.shareLayout = (RelativeLayout)this.findViewById(R.id.share_layout);
		this.rateLayout = (RelativeLayout)this.findViewById(R.id.rate_layout);
		supportLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		vibrationLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		soundLayout.setOnClickListener(this);
		shortcutLayout.setOnClickListener(this);
		effectLayout.setOnClickListener(this);
		// Support row visibility is decided once, at creation. onResume calls the same b() again
		// only to drive the info row.
		if(e.a((Context) this).b()){
		     this.supportLayout.setVisibility(View.VISIBLE);
		}else{
			this.supportLayout.setVisibility(View.GONE);
		}
		// Paints the icon from stored prefs before any click, so it starts in sync.
		updateVibrationIcon();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when h() returns true, and the listener passed below then receives
		// the dialog callbacks. Otherwise the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(e.a(this.getApplicationContext()).h()){
			e.a((Context) this).a(this, new SettingsDialogListener(this));
			return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.b(this);
		// When b() is false, infoLayout keeps whatever visibility the layout gave it.
		if(e.a((Context) this).b()) {
	            if(e.a((Context) this).k()){
	            	infoLayout.setVisibility(View.VISIBLE);
	            	// Concatenating with "" turns bt.a()'s result into text whatever its type.
	            	infoText.setText(""+bt.a());
	            }else{
	            	infoLayout.setVisibility(View.GONE);
	            }
	        }
	}
}
