package com.daltezo.games.targetarrow;

import com.google.android.gms.ads.AdListener;

/**
 * Tells the activity when the banner has loaded.
 */
public class AdLoadedListener extends AdListener {
	private final Start start;

	public AdLoadedListener(Start start) {
		this.start = start;
	}

	@Override
	public void onAdLoaded() {
		start.onAdsLoaded();
	}
}
