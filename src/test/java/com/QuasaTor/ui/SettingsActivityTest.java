/*
 * Robolectric tests of the settings menu SettingsActivity against e, bt and the feedback class,
 * whose static fields each test sets to choose the answers the menu gets. They cover the update
 * check and row visibility at start, the vibration toggle, the screens the rows open, installing
 * or detecting the desktop shortcut, rating, sharing, the back-key exit dialog and the points row.
 * Because those fields are static, resetSdk restores them after every test.
 */
package com.QuasaTor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ad.bt;
import android.ad.e;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** The launcher's favorites, holding one shortcut titled 碎屏恶作剧. */
	public static class Favorites extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Gives one row only for the exact query title=? with that title; any other query gets an
		 * empty cursor, so the menu finds the shortcut only when it asks that way.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor rows = new MatrixCursor(new String[] {"title"});
			if ("title=?".equals(selection) && "碎屏恶作剧".equals(args[0])) {
				rows.addRow(new Object[] {args[0]});
			}
			return rows;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@After
	public void resetSdk() {
		// These fields are static, so a value set in one test would otherwise remain for the next.
		e.updateStatus = 1;
		e.showSupport = e.showExitDialog = e.showPoints = true;
		e.shareInfo.c = "";
		bt.points = 0;
	}

	private static SettingsActivity open() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * Removes and returns a started intent, so each click's intent is read once, right after that
	 * click.
	 */
	private static Intent nextStarted(SettingsActivity menu) {
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * A full press, down then up, so the test holds whichever of the two the menu handles the back
	 * key on.
	 */
	private static void pressBack(SettingsActivity menu) {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void openShowsSettingsAndRunsUpdateCheck() {
		RuntimeEnvironment.getApplication().getSharedPreferences("quasator", 0).edit()
				.putBoolean("shack", false).commit();
		e.showSupport = false;
		e.updateStatus = 2;
		// shack=false must show the unselected icon, showSupport=false hides the support row, and
		// status 2 must have toasted by the time setup returns.
		SettingsActivity menu = open();
		assertEquals(R.drawable.unselected, QuasaTorActivityTest.background(menu, R.id.vibration_icon));
		assertEquals(View.GONE, menu.findViewById(R.id.support_layout).getVisibility());
		// e hands the status to its listener at once, so the case-2 toast from
		// SettingsUpdateCheckListener exists as soon as setup returns.
		assertEquals("连接网络失败,请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckAtStartAnswersEachStatus() {
		e.updateStatus = 3;
		open();
		assertEquals("检测更新失败", ShadowToast.getTextOfLatestToast());
		e.updateStatus = 0;
		open();
		assertEquals("ad SDK stand-in: update screen", ShadowToast.getTextOfLatestToast());
		// Cleared first, since status 1 must add no toast at all and the earlier toasts would
		// otherwise be counted.
		ShadowToast.reset();
		e.updateStatus = 1;
		open();
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void vibrationRowFlipsShackAndIcon() {
		SettingsActivity menu = open();
		// No shack is saved in this test, yet the icon starts selected; each click writes the
		// flipped value and swaps the icon.
		assertEquals(R.drawable.selected, QuasaTorActivityTest.background(menu, R.id.vibration_icon));
		menu.findViewById(R.id.vibration_layout).performClick();
		// The default passed to each getBoolean is the opposite of the expected value, so the
		// check fails if the key was never written.
		assertFalse(menu.prefs.getBoolean("shack", true));
		assertEquals(R.drawable.unselected, QuasaTorActivityTest.background(menu, R.id.vibration_icon));
		menu.findViewById(R.id.vibration_layout).performClick();
		assertTrue(menu.prefs.getBoolean("shack", false));
		assertEquals(R.drawable.selected, QuasaTorActivityTest.background(menu, R.id.vibration_icon));
	}

	@Test
	public void effectSoundAndAboutRowsOpenTheirScreens() {
		SettingsActivity menu = open();
		menu.findViewById(R.id.xiaoguo_layout).performClick();
		assertEquals(XiaoguoActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
		menu.findViewById(R.id.sound_layout).performClick();
		assertEquals(SoundSetActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
		menu.findViewById(R.id.about_layout).performClick();
		assertEquals(AboutActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
	}

	@Test
	public void shortcutRowInstallsTheCrackScreenShortcut() {
		SettingsActivity menu = open();
		menu.findViewById(R.id.shortcut_layout).performClick();
		// Exactly one broadcast is sent: the shortcut goes to the launcher as a broadcast, not as
		// an activity start.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent shortcut = sent.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(QuasaTorActivity.class.getName(), target.getComponent().getClassName());
		assertEquals("碎屏恶作剧", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// duplicate=false asks the launcher not to add a second copy of the shortcut.
		assertFalse(shortcut.getBooleanExtra("duplicate", true));
		assertEquals("桌面快捷方式已创建", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shortcutRowFindsAnExistingShortcut() {
		ProviderInfo launcher = new ProviderInfo();
		launcher.authority = "com.android.launcher2.settings";
		// Registers Favorites under the launcher2 settings authority, so the menu's lookup finds
		// its own title and nothing is broadcast.
		Robolectric.buildContentProvider(Favorites.class).create(launcher);
		SettingsActivity menu = open();
		menu.findViewById(R.id.shortcut_layout).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertEquals("桌面快捷方式已存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateRowOpensTheStoreAndToleratesNone() {
		SettingsActivity menu = open();
		menu.findViewById(R.id.rate_layout).performClick();
		Intent rate = nextStarted(menu);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.QuasaTor.ui", rate.getDataString());
		// After this, starting an activity that nothing can handle throws
		// ActivityNotFoundException, as on a device with no store; the second click must not end
		// the menu.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.rate_layout).performClick();
		assertFalse(menu.isFinishing());
	}

	@Test
	public void shareRowSendsTextWithTheLink() {
		// A non-empty link shows that the share text is the share string followed directly by e's
		// c value.
		e.shareInfo.c = "https://example.com/app";
		SettingsActivity menu = open();
		menu.findViewById(R.id.share_layout).performClick();
		Intent chooser = nextStarted(menu);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("碎屏恶作剧", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(menu.getString(R.string.share) + "https://example.com/app",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackAndSupportRowsReachTheirSdks() {
		SettingsActivity menu = open();
		// On this menu back_button opens the feedback screen instead of closing, unlike the back
		// buttons of the other screens.
		menu.findViewById(R.id.back_button).performClick();
		assertEquals("feedback SDK stand-in: feedback screen", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.support_layout).performClick();
		assertEquals("ad SDK stand-in: offers screen", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyOffersTheExitDialog() {
		SettingsActivity menu = open();
		pressBack(menu);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// Item i of e's dialog hands i to the menu's br listener: 1 opens more apps and 2 opens
		// offers, both keeping the menu open, while 3 finishes it.
		shadowOf(exit).clickOnItem(1);
		assertEquals("ad SDK stand-in: more apps screen", ShadowToast.getTextOfLatestToast());
		shadowOf(exit).clickOnItem(2);
		assertEquals("ad SDK stand-in: offers screen", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		shadowOf(exit).clickOnItem(3);
		assertTrue(menu.isFinishing());

		// A fresh menu is needed for item 0, which also finishes, because the first one is already
		// finishing.
		menu = open();
		pressBack(menu);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backKeyFinishesWithoutTheExitDialog() {
		// With h() false the menu finishes at once and no dialog is ever shown during this test.
		e.showExitDialog = false;
		SettingsActivity menu = open();
		pressBack(menu);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void resumeShowsOrHidesThePoints() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
		// points is set before setup so the first resume already shows 7; showPoints then turns
		// false, and a pause-resume cycle must hide the row, so the check runs on every resume.
		bt.points = 7;
		SettingsActivity menu = controller.setup().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.info_layout).getVisibility());
		assertEquals("7", ((TextView) menu.findViewById(R.id.info_text)).getText().toString());
		e.showPoints = false;
		controller.pause().resume();
		assertEquals(View.GONE, menu.findViewById(R.id.info_layout).getVisibility());
	}
}
