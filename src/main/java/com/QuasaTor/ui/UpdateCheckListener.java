/*
 * Turns the status code passed to a(int) into feedback on the AboutActivity. Codes 1, 2 and 3 show
 * toasts, 0 calls e.a(...).a with the activity, and any other code does nothing.
 */
package com.QuasaTor.ui;

import android.ad.bj;
import android.ad.e;
import android.widget.Toast;

final class UpdateCheckListener implements bj {

	final AboutActivity activity;

	UpdateCheckListener(final AboutActivity activity) {
		this.activity = activity;
	}

	public final void a(final int status) {
		switch (status) {
		case 1:
			Toast.makeText(this.activity, "没有新版本", Toast.LENGTH_SHORT).show();
			break;
		case 0:
			e.a(this.activity.getApplicationContext()).a(this.activity);
			break;
		case 2:
			Toast.makeText(this.activity, "连接网络失败,请重试",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.activity, "检测更新失败",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
