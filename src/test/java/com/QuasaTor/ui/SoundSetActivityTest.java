/*
 * Robolectric tests of SoundSetActivity, the sound settings screen. Its switch row turns sound on
 * or off, which makes the five clip rows clickable or not. A clip row saves its index as sound,
 * marks its icon and plays a preview, and the last pick reaches the crack screen.
 */
package com.QuasaTor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundSetActivityTest {
	/**
	 * ROWS, ICONS and CLIPS are parallel arrays indexed by the saved sound value 0 to 4; rows 1
	 * and 4 both play screen3.
	 */
	static final int[] ROWS = {R.id.sound0_layout, R.id.sound1_layout, R.id.sound2_layout,
			R.id.sound3_layout, R.id.sound4_layout};
	static final int[] ICONS = {R.id.sound0_icon, R.id.sound1_icon, R.id.sound2_icon,
			R.id.sound3_icon, R.id.sound4_icon};
	static final int[] CLIPS = {R.raw.screen, R.raw.screen3, R.raw.screen4, R.raw.screen5, R.raw.screen3};

	static SoundSetActivity open(boolean open, int sound) {
		RuntimeEnvironment.getApplication().getSharedPreferences("quasator", 0).edit()
				.putBoolean("open", open).putInt("sound", sound).commit();
		return Robolectric.buildActivity(SoundSetActivity.class).setup().get();
	}

	/** Asserts the switch icon, the rows' clickability and which clip alone is marked (-1: none). */
	static void assertState(SoundSetActivity screen, boolean on, int marked) {
		assertEquals(on ? R.drawable.selected : R.drawable.unselected, QuasaTorActivityTest.background(screen, R.id.soundswitch_icon));
		for (int i = 0; i < 5; i++) {
			// With sound off, no row is clickable and no icon is marked, whatever clip is saved.
			assertEquals(on, screen.findViewById(ROWS[i]).isClickable());
			assertEquals("clip " + i, i == marked ? R.drawable.selected : R.drawable.unselected,
					QuasaTorActivityTest.background(screen, ICONS[i]));
		}
	}

	@Test
	public void openShowsTheSavedState() {
		assertState(open(true, 3), true, 3);
		// Sound 3 is saved but not marked, because sound is off.
		assertState(open(false, 3), false, -1);
	}

	@Test
	public void switchRowFlipsSound() {
		SoundSetActivity screen = open(true, 2);
		screen.findViewById(R.id.soundswitch_layout).performClick();
		assertFalse(screen.prefs.getBoolean("open", true));
		assertState(screen, false, -1);
		screen.findViewById(R.id.soundswitch_layout).performClick();
		assertTrue(screen.prefs.getBoolean("open", false));
		// Turning sound back on marks clip 2 again, so the saved clip is kept while sound is off.
		assertState(screen, true, 2);
	}

	@Test
	public void clipRowsSaveMarkAndPreviewTheClip() {
		SoundSetActivity screen = open(true, 0);
		for (int i = 0; i < 5; i++) {
			screen.findViewById(ROWS[i]).performClick();
			assertEquals(i, screen.prefs.getInt("sound", -1));
			assertState(screen, true, i);
			assertTrue("clip " + i, QuasaTorActivityTest.sounds(screen).wasResourcePlayed(CLIPS[i]));
			// Clearing the record between rows stops one row's preview from passing the next row's
			// check, which matters because rows 1 and 4 share screen3.
			QuasaTorActivityTest.sounds(screen).clearPlayed();
		}
		// This crack screen reads sound 4, left by the loop, because shared preferences outlive
		// each activity within a test.
		QuasaTorActivity crack = Robolectric.buildActivity(QuasaTorActivity.class).setup().get();
		QuasaTorActivityTest.touch(crack, MotionEvent.ACTION_DOWN, 10, 10);
		assertTrue(QuasaTorActivityTest.sounds(crack).wasResourcePlayed(CLIPS[4]));
	}

	@Test
	public void backButtonEndsTheScreen() {
		SoundSetActivity screen = open(true, 0);
		screen.findViewById(R.id.back_button).performClick();
		assertTrue(screen.isFinishing());
	}
}
