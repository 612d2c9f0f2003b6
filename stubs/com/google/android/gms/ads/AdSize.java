// Stand-in for the Google Mobile Ads SDK's AdSize: an ad's size in dp, where a width of -1
// takes the full width of its parent.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Fixed at 50 dp high; the SDK's smart banner height varies with screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
