/*
 * Stand-in for the premium SDK's configuration: the parameters the app sets (each with its key in
 * field a) and their values, read from the overrides (e.a), then the app's settings, then the default.
 */
package com.telriro.premiumhelper.configuration;

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.rate.RateHelper;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    public static final Param<String> k = new Param<>("main_sku", "");
    public static final Param<String> l = new Param<>("onetime_offer", "");
    public static final Param<String> m = new Param<>("onetime_offer_strikethrough", "");
    public static final Param<String> n = new Param<>("ad_unit_banner", "");
    public static final Param<String> o = new Param<>("ad_unit_interstitial", "");
    public static final Param<String> p = new Param<>("ad_unit_native", "");
    public static final Param<String> q = new Param<>("ad_unit_rewarded", "");
    public static final Param<String> r = new Param<>("ad_unit_banner_exit", "");
    public static final Param<String> s = new Param<>("ad_unit_native_exit", "");
    public static final Param<Long> v = new Param<>("rate_us_session_start", 3L);
    public static final Param<RateHelper.RateMode> w = new Param<>("rate_us_mode", RateHelper.RateMode.VALIDATE_INTENT);
    public static final Param<String> y = new Param<>("terms_url", "");
    public static final Param<String> z = new Param<>("privacy_url", "");
    public static final Param<Boolean> C = new Param<>("rate_on_exit", false);
    public static final Param<Long> D = new Param<>("interstitial_capping_seconds", 0L);
    public static final Param<CappingType> E = new Param<>("interstitial_capping_type", CappingType.SESSION);
    public static final Param<Long> G_3 = new Param<>("happy_moment_capping_seconds", 0L);
    public static final Param<CappingType> J = new Param<>("happy_moment_capping_type", CappingType.SESSION);
    public static final Param<Boolean> X = new Param<>("show_ads", true);
    public static final Param<String> b0 = new Param<>("ads_provider", "");
    public static final Param<String> d0 = new Param<>("applovin_mrec_unit", "");
    public static final Param<String> o0 = new Param<>("rate_dialog_type", "");
    public static final Param<String> p0 = new Param<>("support_email", "");
    public static final Param<String> q0 = new Param<>("support_vip_email", "");

    public enum RateDialogType { STARS, THUMBSUP }

    public enum CappingType { SESSION }

    public static final class Param<T> {
        public final String a;
        public final T defaultValue;

        public Param(String key, T defaultValue) {
            this.a = key;
            this.defaultValue = defaultValue;
        }
    }

    /** Values that replace the app's settings. */
    public static final class Overrides {
        public final Map<String, String> a = new HashMap<>();
    }

    public final PremiumHelperConfiguration b;
    public final Overrides e = new Overrides();

    public Configuration(PremiumHelperConfiguration appConfiguration) {
        this.b = appConfiguration;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T g(Param<T> param) {
        String value = e.a.get(param.a);
        if (value == null) {
            value = b.params.get(param.a);
        }
        if (value == null) {
            return param.defaultValue;
        }
        Object def = param.defaultValue;
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(value);
        } else if (def instanceof Long) {
            return (T) Long.valueOf(value);
        } else if (def instanceof Enum) {
            return (T) Enum.valueOf(((Enum) def).getDeclaringClass(), value);
        }
        return (T) value;
    }

    public <T extends Enum<T>> T f(Param<T> param) {
        return g(param);
    }
}
