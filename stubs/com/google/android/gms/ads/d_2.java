package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): an ad request.
 */
public class d_2 {
}
