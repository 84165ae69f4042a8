/*
 * Stand-in for the ads SDK's banner view: an empty container, as no ads are shown in this build.
 */
package com.telriro.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhShimmerBannerAdView extends FrameLayout {
    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
