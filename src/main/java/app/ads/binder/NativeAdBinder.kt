/*
 * Fills a native ad layout from a NativeAd. Each asset view is found by id, filled, then shown or
 * hidden, and it is registered on the NativeAdView only when it has content. Optional widgets, the
 * star bar and the media view, are looked up as nullable, so layouts without them skip those
 * steps. The ad root and content container are shown, the shimmer is hidden, and the ad is
 * attached last.
 */
package app.ads.binder

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdBinder {

    @JvmStatic
    fun populate(nativeAd: NativeAd, adView: NativeAdView) {
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        headlineView.text = nativeAd.headline
        adView.headlineView = headlineView

        // Store or advertiser
        val storeView = adView.findViewById<TextView>(R.id.ad_store)
        // Null store or advertiser values become empty strings, so the checks below need no null
        // tests.
        val advertiser = nativeAd.advertiser ?: ""
        val store = nativeAd.store ?: ""

        // The store is used only when there is no advertiser; when both are set, the advertiser
        // wins.
        if (store.isNotEmpty() && advertiser.isEmpty()) {
            storeView.text = nativeAd.store
            adView.storeView = storeView
        } else if (!TextUtils.isEmpty(nativeAd.advertiser)) {
            storeView.text = nativeAd.advertiser
            adView.advertiserView = storeView
        } else {
            // With neither value, the view is cleared and registered as neither store nor
            // advertiser.
            storeView.text = ""
        }

        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        bodyView.text = nativeAd.body
        adView.bodyView = bodyView

        val ratingBar = adView.findViewById<RatingBar?>(R.id.ad_stars)
        if (ratingBar != null) {
            // A missing rating becomes 0, so only a positive rating shows the bar: 4.5 shows 4.5
            // stars, while null or 0 hides it.
            val rating = nativeAd.starRating?.toFloat() ?: 0f
            if (rating > 0) {
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = rating
                adView.starRatingView = ratingBar
            } else {
                ratingBar.visibility = View.GONE
            }
        }

        // Media + Icon
        val mediaView = adView.findViewById<MediaView?>(R.id.ad_media)
        if (mediaView != null) {
            adView.mediaView = mediaView

            // The icon is handled only inside this branch, so a layout without a media view leaves
            // the icon untouched.
            val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
            if (nativeAd.icon != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView = iconView
            } else {
                iconView.visibility = View.GONE
            }
        }

        val callToAction = adView.findViewById<Button>(R.id.ad_call_to_action)
        // A missing call-to-action hides the button and leaves it unregistered.
        if (nativeAd.callToAction != null) {
            callToAction.visibility = View.VISIBLE
            callToAction.text = nativeAd.callToAction
            adView.callToActionView = callToAction
        } else {
            callToAction.visibility = View.GONE
        }

        // Show ad view and its content, hide shimmer
        adView.visibility = View.VISIBLE
        adView.findViewById<ConstraintLayout>(R.id.ad_container).visibility = View.VISIBLE
        adView.findViewById<FrameLayout>(R.id.shimmer).visibility = View.GONE

        // Register binding
        adView.nativeAd = nativeAd
    }
}
