/*
 * Listens for clicks and finishes the AboutActivity it was built with.
 */
package com.QuasaTor.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final AboutActivity activity;
	
	CloseClickListener(final AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View buttonView) {
		activity.finish();
	}
}
