// Stand-in for the ad SDK's points counter (the real SDK is not included).
package android.ad;

public final class bt {
	/** The points count; there is no ad server, so it starts at 0. */
	public static int points = 0;

	public static int a() {
		return points;
	}
}
