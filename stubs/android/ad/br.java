// Stand-in for the ad/update SDK's exit-dialog callback (the real SDK is not included).
package android.ad;

public interface br {
	/** Receives the choice picked in the exit dialog, 0 to 3. */
	void a(int which);
}
