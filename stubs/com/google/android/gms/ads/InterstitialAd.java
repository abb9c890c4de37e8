package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial (ad services are not rebuilt here): a request loads one at
 * once; showing it logs it, and it is then closed and no longer loaded.
 */
public class InterstitialAd {
	private String unitId;
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (!loaded)
			return;
		Log.i("Ads", "interstitial " + unitId + " shown");
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
