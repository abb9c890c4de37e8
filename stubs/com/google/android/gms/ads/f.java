package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): the builder of an ad request.
 */
public class f {
	public d_2 a() {
		return new d_2();
	}
}
