/*
 * Stand-in for the premium SDK's offer types: a_3 is one offer, known by its SKU.
 */
package com.telriro.premiumhelper;

public final class a_2 {
    public static final class a_3 {
        public a_3(String sku) {
        }
    }
}
