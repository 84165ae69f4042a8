/*
 * Stand-in for the premium SDK's rate dialog style: made with the accent colour resource.
 */
package com.telriro.premiumhelper.ui.rate;

public final class j_2 {
    public j_2(int accentColor, Object unused2, Object unused3, Object unused4, Object unused5, Object unused6) {
    }
}
