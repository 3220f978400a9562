/*
 * Robolectric tests of AboutActivity: its back button finishes the screen, and its update button
 * gives one toast for each update status set on e.
 */
package com.QuasaTor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.ad.e;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	/**
	 * updateStatus is static, so a value set here would otherwise remain for the next test; 1
	 * gives no toast from e.
	 */
	@After
	public void resetSdk() {
		e.updateStatus = 1;
	}

	static AboutActivity open() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	@Test
	public void backButtonEndsTheScreen() {
		AboutActivity about = open();
		about.findViewById(R.id.back_button).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void updateButtonAnswersEachStatus() {
		AboutActivity about = open();
		// Indexed by status: entry 0 is the toast e shows for the update screen, and entries 1 to
		// 3 are the messages the screen itself shows.
		String[] answers = {"ad SDK stand-in: update screen", "没有新版本", "连接网络失败,请重试", "检测更新失败"};
		for (int status = 0; status < 4; status++) {
			e.updateStatus = status;
			about.findViewById(R.id.update_button).performClick();
			assertEquals(answers[status], ShadowToast.getTextOfLatestToast());
		}
	}
}
