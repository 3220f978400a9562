// Stand-in for the ad/update SDK's entry point (the real SDK is not included). There is no ad or
// update server: answers come from the fields below, and each offer or update screen is a toast.
package android.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public final class e {
	/** What c() returns; c is the link that sharing appends. */
	public static final class ShareInfo {
		public String c = "";
	}

	/** Status handed to each update check; 1 is "no new version". */
	public static int updateStatus = 1;
	public static boolean showSupport = true, showExitDialog = true, showPoints = true;
	public static final ShareInfo shareInfo = new ShareInfo();

	private final Context context;

	private e(Context context) {
		this.context = context.getApplicationContext();
	}

	public static e a(Context context) {
		return new e(context);
	}

	/** The support (offers) screen. */
	public static void b(Activity activity) {
		Toast.makeText(activity, "ad SDK stand-in: offers screen", Toast.LENGTH_SHORT).show();
	}

	/** Checks for an update and hands the status to the listener. */
	public void a(Activity activity, bj listener) {
		listener.a(updateStatus);
	}

	/** Shows the new version. */
	public void a(Activity activity) {
		Toast.makeText(activity, "ad SDK stand-in: update screen", Toast.LENGTH_SHORT).show();
	}

	/** The exit dialog: hands the choice picked, 0 to 3, to the listener. */
	public void a(Activity activity, final br listener) {
		new AlertDialog.Builder(activity)
				.setItems(new String[] {"0", "1", "2", "3"}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.a(which);
					}
				}).show();
	}

	public boolean b() {
		return showSupport;
	}

	public ShareInfo c() {
		return shareInfo;
	}

	/** The "more apps" screen. */
	public void f() {
		Toast.makeText(context, "ad SDK stand-in: more apps screen", Toast.LENGTH_SHORT).show();
	}

	public boolean h() {
		return showExitDialog;
	}

	public boolean k() {
		return showPoints;
	}
}
