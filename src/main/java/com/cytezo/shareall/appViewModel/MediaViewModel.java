/*
 * Holds the image detail screen's orientation and result LiveData across activity recreation.
 */
package com.cytezo.shareall.appViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cytezo.shareall.model.OrientationState;

/** State of the image detail screen that outlives a rotation. */
public class MediaViewModel extends ViewModel {
    /**
     * Null until the screen assigns it; the other two exist from construction.
     */
    public MutableLiveData<OrientationState> orientationLiveData;
    public final MutableLiveData<Boolean> resultTrigger = new MutableLiveData<>();
    public final LiveData<Boolean> resultLiveData = new MutableLiveData<>();
}
