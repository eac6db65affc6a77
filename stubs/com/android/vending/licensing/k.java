// Stand-in for the licensing library's checker. This free app never creates one; nothing here
// grants a licence.
package com.android.vending.licensing;

/** A licence checker. */
public class k {
    /** Releases the checker when its activity is destroyed. */
    public void a() {
    }
}
