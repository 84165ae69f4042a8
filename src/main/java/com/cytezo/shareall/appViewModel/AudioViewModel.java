/*
 * Keeps the audio screen's shuffle, loop, orientation, play flag and position as plain fields that
 * callers set directly. shuffleState, loopState and playbackState each copy all five into a new
 * PlaybackState and set it on their own LiveData. Fields must therefore be changed before the call
 * that should publish them.
 */
package com.cytezo.shareall.appViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cytezo.shareall.model.PlaybackState;

/**
 * Player settings of the audio screen that outlive a rotation. Each state method pushes a fresh
 * snapshot of the fields into its LiveData and returns that same LiveData.
 */
public class AudioViewModel extends ViewModel {
    public boolean shuffle;
    public boolean loop;
    public boolean landscape;
    public boolean playing;
    public int savedPosition;
    public final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
    public final LiveData<Boolean> detailState = new MutableLiveData<>();
    private final MutableLiveData<PlaybackState> shuffleState = new MutableLiveData<>();
    private final MutableLiveData<PlaybackState> loopState = new MutableLiveData<>();
    private final MutableLiveData<PlaybackState> playbackState = new MutableLiveData<>();

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public LiveData<PlaybackState> shuffleState() {
        return push(shuffleState);
    }

    public LiveData<PlaybackState> loopState() {
        return push(loopState);
    }

    public LiveData<PlaybackState> playbackState() {
        return push(playbackState);
    }

    /**
     * Each call makes a new object, so a snapshot an observer kept never changes later. setValue
     * must run on the main thread, and it notifies active observers even when nothing changed.
     */
    private LiveData<PlaybackState> push(MutableLiveData<PlaybackState> target) {
        PlaybackState state = new PlaybackState();
        state.shuffle = shuffle;
        state.loop = loop;
        state.landscape = landscape;
        state.position = savedPosition;
        state.playing = playing;
        target.setValue(state);
        return target;
    }
}
