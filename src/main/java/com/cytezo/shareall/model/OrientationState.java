/*
 * A single flag, true when landscape is wanted.
 */
package com.cytezo.shareall.model;

/** The orientation a detail screen asks for. */
public class OrientationState {
    public boolean isLandscape;
}
