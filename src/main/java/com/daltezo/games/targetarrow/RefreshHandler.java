/*
 * Lets code on any thread ask Start to recompute the banner's visibility by sending any message;
 * the handler runs on the main looper, so the view is only touched on the UI thread.
 */
package com.daltezo.games.targetarrow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Refreshes the banner's visibility on the main thread.
 */
public class RefreshHandler extends Handler {
	private final Start start;

	public RefreshHandler(Start start) {
		super(Looper.getMainLooper());
		this.start = start;
	}

	@Override
	public void handleMessage(Message msg) {
		start.refreshBannerVisibility();
	}
}
