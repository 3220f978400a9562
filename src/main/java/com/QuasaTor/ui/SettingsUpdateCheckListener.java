/*
 * Routes an update-check status back to SettingsActivity: status 0 opens the update screen through
 * e, while 2 and 3 toast their failure messages on the activity.
 */
package com.QuasaTor.ui;

import android.ad.bj;

final class SettingsUpdateCheckListener implements bj
{
	final SettingsActivity activity;

	SettingsUpdateCheckListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	/**
	 * Result codes other than 0, 2 and 3 are ignored without any feedback.
	 */
	public final void a(int resultCode)
	{
		switch (resultCode)
		{
		case 0:
			android.ad.e.a(this.activity.getApplicationContext()).a(this.activity);
			break;
		case 2:
			this.activity.showToast("连接网络失败,请重试");
			break;
		case 3:
			this.activity.showToast("检测更新失败");
		}
	}
}
