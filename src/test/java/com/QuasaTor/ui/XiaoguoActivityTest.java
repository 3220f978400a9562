/*
 * Robolectric tests of XiaoguoActivity, the effect picker. It opens on effect 1, and horizontal
 * swipes over the preview step through five effects, wrapping at both ends. The radio button saves
 * the shown effect as moshi, which the crack screen then uses.
 */
package com.QuasaTor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XiaoguoActivityTest {
	/**
	 * Frame rows of effects 1 to 5: the shown effect's frame uses effectframe1 and the others use
	 * effectframe.
	 */
	static final int[] FRAMES = {R.id.effect1_layout, R.id.effect2_layout, R.id.effect3_layout,
			R.id.effect4_layout, R.id.effect5_layout};

	static XiaoguoActivity open() {
		return Robolectric.buildActivity(XiaoguoActivity.class).setup().get();
	}

	static String name(XiaoguoActivity picker) {
		return ((TextView) picker.findViewById(R.id.effect_name)).getText().toString();
	}

	/** A horizontal swipe over the preview, from x to x + dx. */
	static void swipe(XiaoguoActivity picker, int x, int dx) {
		// y stays at 150 so that both events land on the preview; only x moves.
		QuasaTorActivityTest.touch(picker, MotionEvent.ACTION_DOWN, x, 150);
		QuasaTorActivityTest.touch(picker, MotionEvent.ACTION_UP, x + dx, 150);
	}

	@Test
	public void openShowsEffectOne() {
		XiaoguoActivity picker = open();
		assertEquals(R.drawable.xiaoguo1, QuasaTorActivityTest.background(picker, R.id.effect_preview_image));
		assertEquals("逼真碎屏效果", name(picker));
		for (int i = 0; i < 5; i++) {
			assertEquals(i == 0 ? R.drawable.effectframe1 : R.drawable.effectframe, QuasaTorActivityTest.background(picker, FRAMES[i]));
		}
		// The radio is checked only when the shown effect equals the saved moshi, which defaults
		// to 1; with moshi 3 saved, effect 1 opens unchecked.
		assertTrue(((RadioButton) picker.findViewById(R.id.selected_radio)).isChecked());

		RuntimeEnvironment.getApplication().getSharedPreferences("quasator", 0).edit()
				.putInt("moshi", 3).commit();
		assertFalse(((RadioButton) open().findViewById(R.id.selected_radio)).isChecked());
	}

	@Test
	public void swipesStepThroughTheEffects() {
		XiaoguoActivity picker = open();
		// A swipe moves only when its distance is more than a tenth of the width: at 320 px wide,
		// 33 px steps and 32 px does not.
		int tenth = picker.getResources().getDisplayMetrics().widthPixels / 10;
		// A leftward swipe from effect 1 wraps round to effect 5.
		swipe(picker, 200, -tenth - 1);
		assertEquals("机关枪扫射", name(picker));
		assertEquals(R.drawable.xiaoguo5, QuasaTorActivityTest.background(picker, R.id.effect_preview_image));
		assertEquals(R.drawable.effectframe1, QuasaTorActivityTest.background(picker, R.id.effect5_layout));
		// Rightward swipes step forward: back to effect 1, then to effect 2, whose preview is
		// xiaoguo6.
		swipe(picker, 100, tenth + 1);
		assertEquals("逼真碎屏效果", name(picker));
		swipe(picker, 100, tenth + 1);
		assertEquals("手枪弹孔", name(picker));
		assertEquals(R.drawable.xiaoguo6, QuasaTorActivityTest.background(picker, R.id.effect_preview_image));
		// Swipes of exactly a tenth, in either direction, leave effect 2 in place.
		swipe(picker, 100, tenth);
		swipe(picker, 200, -tenth);
		assertEquals("手枪弹孔", name(picker));
	}

	@Test
	public void radioSavesTheShownEffectForTheCrackScreen() {
		XiaoguoActivity picker = open();
		// Each swipe must exceed a tenth of the width; two leftward steps go from effect 1 to 5 to
		// 4.
		swipe(picker, 200, -100);
		swipe(picker, 200, -100);
		assertEquals("铁锤砸痕", name(picker));
		picker.findViewById(R.id.selected_radio).performClick();
		// The radio stores the shown effect number, 4; getInt would return its default 1 if
		// nothing were written.
		assertEquals(4, picker.prefs.getInt("moshi", 1));

		// A fresh crack screen reads moshi 4 and stamps PURPLE.
		QuasaTorActivity crack = Robolectric.buildActivity(QuasaTorActivity.class).setup().get();
		QuasaTorActivityTest.touch(crack, MotionEvent.ACTION_DOWN, 60, 60);
		assertEquals(QuasaTorActivityTest.PURPLE, QuasaTorActivityTest.shown(crack).getPixel(60, 60));
	}

	@Test
	public void backButtonEndsTheScreen() {
		XiaoguoActivity picker = open();
		picker.findViewById(R.id.back_button).performClick();
		assertTrue(picker.isFinishing());
	}
}
