// Stand-in for Google Play Services ads, which no registry here serves: since no ad ever loads, no callback is made.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Never called here; the library calls it when a shown ad closes.
	 */
	public void onAdClosed() {
	}
}
