/*
 * Holds the views of the scan progress layout in final fields, all set by the constructor and
 * never changed. It looks nothing up itself: the caller passes in views already found, in the
 * parameter order. ScanCompleteListener reaches avScan and avProgress through it to stop both
 * animations when the scan ends.
 */
package app.antivirus.core.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** The views of the scan progress layout (layout_animation_antivirus). */
public class AntivirusScanBinding {
    public final RelativeLayout root;
    public final LottieAnimationView avProgress;
    public final LottieAnimationView avScan;
    public final FrameLayout dangerousLayout;
    public final FrameLayout virusLayout;
    public final ProgressBar progressBar;
    public final TextView appNameText;
    public final TextView progressText;

    public AntivirusScanBinding(RelativeLayout root, LottieAnimationView avProgress, LottieAnimationView avScan,
                                FrameLayout dangerousLayout, FrameLayout virusLayout, ProgressBar progressBar,
                                TextView appNameText, TextView progressText) {
        this.root = root;
        this.avProgress = avProgress;
        this.avScan = avScan;
        this.dangerousLayout = dangerousLayout;
        this.virusLayout = virusLayout;
        this.progressBar = progressBar;
        this.appNameText = appNameText;
        this.progressText = progressText;
    }
}
