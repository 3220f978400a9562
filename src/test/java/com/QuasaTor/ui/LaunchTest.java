/*
 * Resolves the package's MAIN/LAUNCHER intent through the package manager and requires it to name
 * SettingsActivity. It then starts that activity with the same intent and requires every menu row
 * to be present and visible.
 */
package com.QuasaTor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opens the app as a launcher does: its MAIN/LAUNCHER entry, resolved from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherEntryOpensTheSettingsMenu() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.QuasaTor.ui");
		ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		// If no activity holds the entry, resolveActivity gives null and the next read throws
		// before any assert runs.
		assertEquals(SettingsActivity.class.getName(), entry.activityInfo.name);

		// Naming the component explicitly gives the activity the same intent a launcher would send
		// it.
		launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
		Activity menu = Robolectric.buildActivity(SettingsActivity.class, launch).setup().get();
		// back_button is checked with the rows: all nine must exist and be VISIBLE right after
		// setup.
		for (int id : new int[] {R.id.xiaoguo_layout, R.id.vibration_layout, R.id.sound_layout,
				R.id.shortcut_layout, R.id.rate_layout, R.id.share_layout, R.id.back_button,
				R.id.support_layout, R.id.about_layout}) {
			View row = menu.findViewById(id);
			assertNotNull(row);
			assertEquals(View.VISIBLE, row.getVisibility());
		}
	}
}
