/*
 * Stand-in for Google Mobile Ads' listener: the two callbacks the game overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
