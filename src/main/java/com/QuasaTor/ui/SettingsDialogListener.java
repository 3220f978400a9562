/*
 * Maps the index passed to a onto actions for SettingsActivity. Values 0 and 3 finish the
 * activity, 1 and 2 call into android.ad.e, and any other value does nothing.
 */
package com.QuasaTor.ui;

import android.ad.br;
import android.content.Context;

final class SettingsDialogListener implements br
{
	final SettingsActivity activity;

	SettingsDialogListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final void a(int which)
	{
		switch (which)
		{
		case 0:

			this.activity.finish();
			break;
		case 1:
			android.ad.e.a((Context) this.activity).f();
			break;
		case 3:
			this.activity.finish();
			break;
		case 2:
			// The value returned here is not kept; b is then called with the activity itself.
			android.ad.e.a(this.activity.getApplicationContext());
			android.ad.e.b(this.activity);
		}
	}
}
