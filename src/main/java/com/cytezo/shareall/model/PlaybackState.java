/*
 * Filled by AudioViewModel's push, which copies savedPosition into position and makes a new
 * instance for each publish.
 */
package com.cytezo.shareall.model;

/** A snapshot of the player's settings that survives a rotation: shuffle, loop, orientation, position and play state. */
public class PlaybackState {
    public boolean shuffle;
    public boolean loop;
    public boolean landscape;
    public int position;
    public boolean playing;
}
