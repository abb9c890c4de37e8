/*
 * Runnable that, while holding the lock b.i, acts only if b.p is -2. It stores b.d() in b.o and
 * calls b.a(4) when that is null. When b.e() holds and access$300(b, 1) is false, it logs the
 * ignoring-adapter message and calls b.a(2); otherwise it calls a.a(b) and then access$200(b, a).
 */
package com.google.android.gms.b;

class ye implements Runnable {
    final yd b;
    final yc a;

    ye(yd adapterWrapper, yc adapter) {
        this.b = adapterWrapper;
        this.a = adapter;
    }

    @Override
    public void run() {
        synchronized (this.b.i) {
            if (this.b.p == -2) {
                this.b.o = this.b.d();
                if (this.b.o == null) {
                    this.b.a(4);
                } else if (this.b.e() && !yd.access$300(this.b, 1)) {
                    String valueOf = String.valueOf(this.b.a);
                    ajp.e(new StringBuilder(valueOf.length() + 56).append("Ignoring adapter ").append(valueOf).append(" as delayed impression is not supported").toString());
                    this.b.a(2);
                } else {
                    this.a.a(this.b);
                    yd.access$200(this.b, this.a);
                }
            }
        }
    }
}
