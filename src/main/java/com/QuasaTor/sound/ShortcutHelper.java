/*
 * Checks whether the launcher already has a shortcut for this app. It queries the launcher's
 * favorites content provider for rows whose title equals this app's label. Any favorite that
 * carries the same label counts as a match.
 */
package com.QuasaTor.sound;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public final class ShortcutHelper {
    /**
     * Read the database to determine if the shortcut is added
     * @return true if the shortcut exists for this app
     */
    public static boolean hasShortcut(final Context context) {
    	String appName = null;
    	try{
    	final PackageManager pm = context.getPackageManager();
		final ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		appName = pm.getApplicationLabel(ai).toString();
		}catch (Exception e) {
		}
		// API levels below 8 query the older launcher authority, and 8 or above query the
		// launcher2 one.
		final String AUTHORITY = Build.VERSION.SDK_INT < 8 ? "com.android.launcher.settings" : "com.android.launcher2.settings";
		     final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
        final String[] selectWhere = new String[] {appName};
        final Cursor c = context.getContentResolver().query(CONTENT_URI, null, "title=?", selectWhere, null);
        // A null cursor counts as not found, and the cursor is closed before either result is
        // returned.
        final boolean found = c != null && c.getCount() > 0;
        if (c != null) {
            c.close();
        }
        return found;
    }
}
