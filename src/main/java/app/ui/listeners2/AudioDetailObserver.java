/*
 * Observes a Boolean value for the audio detail screen and asks the activity's view model to
 * refresh whenever that value becomes false.
 */
package app.ui.listeners2;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.cytezo.shareall.ui.detail.AudioDetailActivity;

public final class AudioDetailObserver implements Observer {

    public final AudioDetailActivity activity;

    public AudioDetailObserver(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Values must be Booleans; a null one throws when unboxed in the check below.
        Boolean bool = (Boolean) obj;
        Log.d("AudioDetailActivity: ", "onChanged: " + bool);
        if (!bool) {
            activity.viewModel.refreshEvent.setValue(Boolean.TRUE);
        }
    }
}
