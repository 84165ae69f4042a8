/*
 * Host callback that receives an ad container and a nullable load result.
 */
package app.ads.binder

import android.widget.FrameLayout

import com.telriro.ads.o_2

interface AdViewCallback {
    fun onContainerReady(adViewContainer: FrameLayout)
    fun onAdLoaded2(adError: o_2?)
}
