/*
 * Holds a long, an int and an l: the no-argument constructor stores 60000 and 10 and builds new
 * l(10), while the other constructor passes no size to l.
 */
package com.google.android.gms.common.a;

import android.support.a.d.l;

public class e {
    private final long a;
    private final int b;
    private final l c;

    public e() {
        this.a = 60000L;
        this.b = 10;
        this.c = new l(10);
    }

    public e(int count, long millis) {
        this.a = millis;
        this.b = count;
        this.c = new l();
    }
}
