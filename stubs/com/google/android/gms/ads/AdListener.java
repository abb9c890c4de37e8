package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): what a banner or an interstitial
 * tells its listener.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
