// Stand-in for the analytics SDK (the real SDK is not included): nothing is recorded or sent.
package com.a.a;

import android.content.Context;

public final class a {
	/** Called on pause. */
	public static void a(Context context) {
	}

	/** Called on resume. */
	public static void b(Context context) {
	}
}
