package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial (ad services are not rebuilt here): a request loads one at
 * once; showing it logs it, and it is then closed and no longer loaded.
 */
public class j {
	private String unitId;
	private boolean loaded;
	private AdListener listener;

	public j(Context context) {
	}

	public void a(String unitId) {
		this.unitId = unitId;
	}

	public void a(d_2 request) {
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	public void b() {
		if (!loaded)
			return;
		Log.i("Ads", "interstitial " + unitId + " shown");
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
