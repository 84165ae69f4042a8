/*
 * Stand-in for the premium SDK's pair of support e-mail addresses (a: support, b: VIP support).
 */
package com.telriro.premiumhelper.ui.rate;

public final class k_2 {
    public final String a;
    public final String b;

    public k_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
