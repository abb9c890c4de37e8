package com.daltezo.games.targetarrow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the interstitial when one is loaded, and loads the next when none is.
 */
public class ActionHandler extends Handler {
	private final Start start;

	public ActionHandler(Start start) {
		super(Looper.getMainLooper());
		this.start = start;
	}

	@Override
	public void handleMessage(Message msg) {
		start.showInterstitial();
		start.loadInterstitial();
	}
}
