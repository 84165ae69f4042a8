/*
 * Stand-in for the ads SDK's configuration: the ad unit ids the app sets, handed on to the premium SDK.
 */
package com.telriro.ads.config;

import java.util.List;

public final class AdManagerConfiguration {
    private final Builder builder;

    private AdManagerConfiguration(Builder builder) {
        this.builder = builder;
    }

    public String getBanner() {
        return builder.banner;
    }

    public String getInterstitial() {
        return builder.interstitial;
    }

    public String getRewarded() {
        return builder.rewarded;
    }

    public String getNative() {
        return builder.nativeAd;
    }

    public String getExit_banner() {
        return builder.exitBanner;
    }

    public String getExit_native() {
        return builder.exitNative;
    }

    /** Test devices for ads: the app names none. */
    public List<String> getTestAdvertisingIds() {
        return null;
    }

    public static final class Builder {
        private String banner, interstitial, rewarded, nativeAd, exitBanner, exitNative;

        public Builder bannerAd(String id) {
            banner = id;
            return this;
        }

        public Builder interstitialAd(String id) {
            interstitial = id;
            return this;
        }

        public Builder rewardedAd(String id) {
            rewarded = id;
            return this;
        }

        public Builder nativeAd(String id) {
            nativeAd = id;
            return this;
        }

        public Builder exitBannerAd(String id) {
            exitBanner = id;
            return this;
        }

        public Builder exitNativeAd(String id) {
            exitNative = id;
            return this;
        }

        public AdManagerConfiguration build() {
            return new AdManagerConfiguration(this);
        }
    }
}
