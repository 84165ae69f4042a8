/*
 * Stand-in for the ads SDK's marker interface for screens that show no full-screen ads.
 */
package com.telriro.ads;

public interface h_2 {
}
