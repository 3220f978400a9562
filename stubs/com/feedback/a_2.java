// Stand-in for the feedback SDK (the real SDK is not included): its screen is a toast.
package com.feedback;

import android.app.Activity;
import android.widget.Toast;

public final class a_2 {
	public static void a(Activity activity) {
		Toast.makeText(activity, "feedback SDK stand-in: feedback screen", Toast.LENGTH_SHORT).show();
	}
}
