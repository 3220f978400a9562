/*
 * Robolectric tests of the crack screen QuasaTorActivity, driven through the shared preferences
 * file "quasator". They cover the start-up tips dialog, the coloured stamp drawn where a touch
 * lands for each saved effect, the saved clip and vibration, repeated firing in effect 5, and the
 * back key. Native graphics mode draws real pixels into the shown bitmap, so a stamp's colour and
 * bounds can be checked. The helpers open, touch, background, sounds, vibration and shown are
 * reused by the other screen tests.
 */
package com.QuasaTor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuasaTorActivityTest {
	/** Colours of the stamps screen, screen2, screen5 and screen6. */
	static final int RED = Color.rgb(200, 0, 0), GREEN = Color.rgb(0, 150, 0),
			BLUE = Color.rgb(0, 0, 200), PURPLE = Color.rgb(160, 0, 160);

	/**
	 * Writes the four settings synchronously with commit before setup, so the activity already
	 * sees them when it starts.
	 */
	static QuasaTorActivity open(int moshi, boolean open, int sound, boolean shack) {
		RuntimeEnvironment.getApplication().getSharedPreferences("quasator", 0).edit()
				.putInt("moshi", moshi).putBoolean("open", open).putInt("sound", sound)
				.putBoolean("shack", shack).commit();
		return Robolectric.buildActivity(QuasaTorActivity.class).setup().get();
	}

	/**
	 * Builds a single-pointer event with no meta state at screen coordinates and sends it through
	 * the activity, as a real touch would arrive.
	 */
	static void touch(Activity screen, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** The drawable resource a view's background was made from. */
	static int background(Activity screen, int id) {
		// Relies on Robolectric's drawable shadow recording the resource id that the background
		// was inflated from.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static ShadowSoundPool sounds(Object owner) {
		// Reads the private fields soundPlayer and soundPool by name, so renaming either field
		// breaks every sound assertion in these tests.
		Object player = ReflectionHelpers.getField(owner, "soundPlayer");
		return shadowOf((android.media.SoundPool) ReflectionHelpers.getField(player, "soundPool"));
	}

	static long vibration() {
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric's vibrator shadow keeps the duration of the last vibrate call; 0 means
		// vibrate was never called.
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	static Bitmap shown(QuasaTorActivity screen) {
		ImageView image = screen.findViewById(R.id.imageview);
		// Assumes the image view holds a BitmapDrawable; any other drawable throws
		// ClassCastException.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void openShowsTipsThatStartOrEndTheScreen() {
		// The tips dialog shows on every open: the positive button keeps the screen, while the
		// negative button and a cancel both finish it.
		QuasaTorActivity screen = open(1, true, 0, true);
		AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.app_name), shadowOf(tips).getTitle().toString());
		assertEquals(screen.getString(R.string.tips2), shadowOf(tips).getMessage().toString());
		assertEquals("启动软件", tips.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the dismissal and any posted work, so isShowing and isFinishing reflect the
		// click.
		ShadowLooper.idleMainLooper();
		assertFalse(tips.isShowing());
		assertFalse(screen.isFinishing());

		screen = open(1, true, 0, true);
		tips = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消退出", tips.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		tips.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());

		screen = open(1, true, 0, true);
		// Cancelling without any button must end the screen, just like the negative button.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void touchStampsTheSavedEffectCentredWithSoundAndVibration() {
		// moshi 3 stamps BLUE, sound 2 plays screen4 and shack=true gives a 50 ms vibration.
		QuasaTorActivity screen = open(3, true, 2, true);
		touch(screen, MotionEvent.ACTION_DOWN, 100, 200);
		Bitmap shown = shown(screen);
		// The stamp is 40 by 40 pixels centred on the touch: for (100, 200) it covers x 80 to 119
		// and y 180 to 219, so columns 79 and 120 fall outside it.
		assertEquals(BLUE, shown.getPixel(80, 180));
		assertEquals(BLUE, shown.getPixel(119, 219));
		assertFalse(BLUE == shown.getPixel(79, 180) || BLUE == shown.getPixel(120, 219));
		assertTrue(sounds(screen).wasResourcePlayed(R.raw.screen4));
		assertEquals(50, vibration());
		touch(screen, MotionEvent.ACTION_UP, 100, 200);
		// A second of idling after release must add no playback, so only the down event plays a
		// clip in this effect.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, sounds(screen).getResourcePlaybacks(R.raw.screen4).size());
	}

	@Test
	public void touchIsSilentAndStillWhenSoundAndVibrationAreOff() {
		// Even with open and shack false the stamp still draws in RED for moshi 1, but no clip
		// plays and the vibrator is never called.
		QuasaTorActivity screen = open(1, false, 0, false);
		touch(screen, MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(RED, shown(screen).getPixel(100, 200));
		assertFalse(sounds(screen).wasResourcePlayed(R.raw.screen));
		assertEquals(0, vibration());
	}

	@Test
	public void eachEffectHasItsOwnStamp() {
		// Indexed by moshi - 1; effects 2 and 5 share GREEN, so this test cannot tell those two
		// apart.
		int[] colours = {RED, GREEN, BLUE, PURPLE, GREEN};
		for (int moshi = 1; moshi <= 5; moshi++) {
			QuasaTorActivity screen = open(moshi, false, 0, false);
			touch(screen, MotionEvent.ACTION_DOWN, 60, 60);
			assertEquals("moshi " + moshi, colours[moshi - 1], shown(screen).getPixel(60, 60));
		}
	}

	@Test
	public void modeFiveRepeatsWhileHeld() {
		// The counts trace the repeat while held: 1 by 299 ms, 4 by 900 ms (at 0, 300, 600 and
		// 900), and only one more in the three seconds after release, so the up event ends the
		// loop.
		QuasaTorActivity screen = open(5, true, 1, false);
		touch(screen, MotionEvent.ACTION_DOWN, 300, 400);
		ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
		assertEquals(1, sounds(screen).getResourcePlaybacks(R.raw.screen3).size());
		ShadowLooper.idleMainLooper(601, TimeUnit.MILLISECONDS);
		assertEquals(4, sounds(screen).getResourcePlaybacks(R.raw.screen3).size());
		touch(screen, MotionEvent.ACTION_UP, 300, 400);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(5, sounds(screen).getResourcePlaybacks(R.raw.screen3).size());
	}

	@Test
	public void backKeyEndsTheScreenAndTheApp() {
		QuasaTorActivity screen = open(1, true, 0, true);
		SecurityManager before = System.getSecurityManager();
		// System.exit now throws instead of ending the test JVM; checkPermission is left empty so
		// that the old manager can be put back later.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException exit) {
			// The back key must call System.exit(0), and the status shows in the message.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Restoring the manager in finally keeps the throwing one from reaching other tests.
			System.setSecurityManager(before);
		}
		// exit threw, so nothing after it ran; the screen already finishing shows that finish was
		// called before exit.
		assertTrue(screen.isFinishing());
	}
}
