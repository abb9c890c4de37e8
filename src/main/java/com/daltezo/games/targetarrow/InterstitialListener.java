package com.daltezo.games.targetarrow;

import com.google.android.gms.ads.AdListener;

/**
 * Tells the activity when the interstitial has loaded and when it was closed.
 */
public class InterstitialListener extends AdListener {
	private final Start start;

	public InterstitialListener(Start start) {
		this.start = start;
	}

	@Override
	public void onAdLoaded() {
		start.onAdsLoaded();
	}

	@Override
	public void onAdClosed() {
		start.onAdsClosed();
	}
}
