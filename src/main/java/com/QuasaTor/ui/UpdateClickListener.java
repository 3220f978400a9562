/*
 * On click, passes the activity's application context to e.a and hands the returned object the
 * activity plus a new UpdateCheckListener.
 */
package com.QuasaTor.ui;

import android.ad.e;
import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

	final AboutActivity activity;

	UpdateClickListener(final AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View buttonView) {
			e.a(this.activity.getApplicationContext()).a(
					this.activity, new UpdateCheckListener(this.activity));
	}

}
