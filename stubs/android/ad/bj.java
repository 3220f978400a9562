// Stand-in for the ad/update SDK's update-check callback (the real SDK is not included).
package android.ad;

public interface bj {
	/** Receives the update status: 0 new version, 1 none, 2 network failure, 3 check failed. */
	void a(int status);
}
