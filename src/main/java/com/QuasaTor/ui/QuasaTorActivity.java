/*
 * Turns each touch into a stamp drawn onto one screen-sized offscreen bitmap that a single
 * ImageView shows. onCreate reads "moshi" to choose the stamp image, allocates the bitmap and
 * Canvas, and loads the five clips into a SoundPlayer, which onDestroy releases. Each ACTION_DOWN
 * plays a clip, draws, vibrates and, only when autoRepeat is set, posts a delayed message to
 * ScreenDrawHandler, which was built with this activity. touchX, touchY and touching are
 * package-private and change on every touch.
 */
package com.QuasaTor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.QuasaTor.sound.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Full-screen canvas that stamps a crack image centred on each touch. The effect, sound and
 * vibration settings are read from the "quasator" prefs, which SettingsActivity,
 * SoundSetActivity and XiaoguoActivity also use.
 */
public class QuasaTorActivity extends Activity {
	/**
	 * Stamps build up on this bitmap, so earlier marks stay visible after later touches.
	 */
	Bitmap screenBitmap;
	/**
	 * Stays null until onCreate creates it and binds it to screenBitmap.
	 */
	Canvas canvas = null;
	ImageView imageView = null;

	Random random = null;
	/**
	 * onCreate adds one image for "moshi" values 1 to 5.
	 */
	ArrayList<Bitmap> bitmaps = null;

	private SoundPlayer soundPlayer = null;
	private Vibrator vibrator = null;

	private int screenWidth, screenHeight;
	private boolean autoRepeat;
	/**
	 * Holds the last touch point. onCreate fills them with the display width and height before any
	 * touch arrives.
	 */
	int touchX, touchY;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
	 */
	boolean touching;
	
	/**
	 * Built during construction, before onCreate has run.
	 */
	Handler handler = new ScreenDrawHandler(this);

	SharedPreferences prefs;

	/**
	 * The product is computed in int and then widened: 2*24*60*60*1000 = 172,800,000, which is
	 * below Integer.MAX_VALUE.
	 */
	private static long twoDaysMillis = 2 * 24 * 60 * 60 * 1000;
	private static long oneHourMillis = 60 * 60 * 1000;

	public QuasaTorActivity() {
		super();
		bitmaps = new ArrayList<Bitmap>();
		random = new Random();
	}

	/**
	 * Plays only when "open" is true, which is the default. "sound" defaults to 0 and indexes the
	 * five resIds set in onCreate.
	 */
	final void playSound() {
		if(prefs.getBoolean("open", true)){
			 int soundId = prefs.getInt("sound", 0);
			soundPlayer.play(soundId);
		}
	}

	/**
	 * Vibrates for 50 ms unless "shack" has been stored as false.
	 */
	final void vibrate() {
		if(prefs.getBoolean("shack", true)){
		vibrator.vibrate(50);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		autoRepeat = false;
		// Android requires window features to be requested before setContentView below and throws
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		touchX = dm.widthPixels;
		touchY = dm.heightPixels;
		this.prefs = getSharedPreferences("quasator", 0);
		
		// show() returns at once, so the rest of onCreate runs while the dialog is still up.
		new AlertDialog.Builder(this)
		.setTitle(R.string.app_name)
		.setMessage(R.string.tips2)
		.setPositiveButton("启动软件", new DismissDialogListener(this))
		.setNegativeButton("取消退出", new DismissAndFinishListener(this))
		.setOnCancelListener(new CancelFinishListener(this))
		.create().show();
		
		setContentView(R.layout.mainlayout);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		// "moshi" defaults to 1. A value outside 1 to 5 adds no image and leaves autoRepeat false.
		int moshi = prefs.getInt("moshi", 1);
		if(moshi == 1){ // 逼真碎屏效果
		bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.screen));
		} else if(moshi == 2){// 手枪弹孔
			bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.screen2));
		}else if(moshi == 3){ // 刀子划痕
			bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.screen5));
		}else if(moshi == 4){ // 铁锤砸痕
			bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.screen6));
		}else if(moshi == 5){
			// Mode 5 draws the same image as mode 2; only the repeat flag differs.
			autoRepeat = true; // 连按模式
			bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.screen2));
		}
	
		// The display size sets the backing bitmap's size, so a stamp anywhere on screen lands
		// inside it.
		DisplayMetrics dm2 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm2);
		screenWidth = dm2.widthPixels;
		screenHeight = dm2.heightPixels;
		this.imageView = (ImageView) this.findViewById(R.id.imageview);

		canvas = new Canvas();
		// ARGB_8888 takes 4 bytes per pixel; for example, 480x800 needs 1,536,000 bytes.
		screenBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(screenBitmap);
		// The order matters because stored "sound" values 0 to 4 index this array. Indexes 1 and 4
		// both play screen3.
		int[] resIds = {R.raw.screen, R.raw.screen3, R.raw.screen4, R.raw.screen5, R.raw.screen3};
		soundPlayer = new SoundPlayer(resIds);
		// load creates the pool, so it must run before the first touch calls play.
		soundPlayer.load(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 点击退出时关闭Activity
			finish();
        // System.exit ends the process, so for the back key the call to super below is never
        // reached.
        System.exit(0);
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
	}

	

	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool created in onCreate; no play may follow.
		soundPlayer.release();
	}

	public boolean onTouchEvent(MotionEvent event) {
		float left;
		float top;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			playSound();
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			touchX = x;
			touchY = y;

			// nextInt(n) returns 0 to n-1, so with one image the index is always 0.
			int nextBitmapIndex = random.nextInt(bitmaps.size());
			Bitmap bitmap = bitmaps.get(nextBitmapIndex);

			// Centres the image on the touch using integer halving. For example, a 201-pixel-wide
			// image at x=100 gives left = 100 - 100 = 0.
			left = x - bitmap.getWidth() / 2;
			top = y - bitmap.getHeight() / 2;

			// The new stamp is drawn onto the persistent bitmap, which is then set on the
			// ImageView.
			canvas.drawBitmap(bitmap, left, top, null);
			imageView.setImageBitmap(screenBitmap);

			vibrate();
			touching = true;
			// In repeat mode, a message with what=0 goes to ScreenDrawHandler after 300 ms.
			// ACTION_UP or ACTION_CANCEL clears touching.
			if(autoRepeat & touching) {
				// touching was set just above, so whether a message is sent depends only on
				// autoRepeat.
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessageDelayed(msg, 300);
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		default:
			break;
		}	
		// Returning true for every action keeps later events such as ACTION_UP coming to this
		// method.
		return true;
	}

}
