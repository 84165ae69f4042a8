/*
 * Configures and starts the PremiumHelper SDK for the app, and offers small wrappers around it for
 * analytics, relaunch and sharing. configurePremiumHelper fills a configuration builder section by
 * section: rating, ads, capping and legal URLs. It writes some values into the builder's string
 * map and others into typed fields, then validates the result, builds the final configuration and
 * creates the singleton instance only if none exists. trackFeatureUsed, showRelaunchDialog and the
 * debug-SKU step reach the SDK through PremiumHelper.a_2.a() and never configure it themselves.
 */
package app.premium.setup

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf

import com.cytezo.shareall.R
import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity
import com.cytezo.shareall.ui.activity.dashboard.MainActivity
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.rate.j_2
import com.telriro.premiumhelper.ui.rate.k_2
import com.telriro.premiumhelper.ui.relaunch.c_2
import com.telriro.premiumhelper.util.ChooserReceiver

/**
 * Setup and integration helpers for the PremiumHelper SDK.
 */
object PremiumSetup {

    /**
     * Sets the app-wide default night mode to [AppCompatDelegate.MODE_NIGHT_NO] and
     * re-applies day/night to all active delegates when it changes.
     */
    fun applyNightModeToAll() {
        // Forces light mode whatever the system setting is; AppCompat keeps this value only for
        // the current process and does not persist it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Builds the PremiumHelper configuration, validates it and initializes the SDK once.
     */
    fun configurePremiumHelper(application: Application) {
        val companion = PremiumHelper.C
        // Every later step writes into this builder, mostly into its string map b, and the
        // validation section reads that same map back.
        val builder = PremiumHelperConfiguration.a_2(0)
        builder.i = MainActivity::class.java
        builder.j = AskPermissionActivity::class.java
        // An empty value for the main SKU here makes the main-SKU check in the validation section
        // throw.
        val mainSku = application.getString(2131952208)
        val mainSkuParam = Configuration.k
        builder.b[mainSkuParam.a] = mainSku
        // Each of these three layout arrays must be non-empty unless builder.l is true, because
        // validation checks each one separately.
        builder.d = intArrayOf(2131558457)
        builder.g = intArrayOf(2131558449)
        builder.h = intArrayOf(2131558450)

        // ── Rating ────────────────────────────────────────────────────────
        val rateDialogType = Configuration.RateDialogType.STARS
        val rateMode = RateHelper.RateMode.VALIDATE_INTENT
        val rateDialogStyle = j_2(2131100670, null, null, null, null, null)
        val firstSupportEmail = application.getString(2131952238)
        val secondSupportEmail = application.getString(2131952239)
        // Declared without a value and assigned in both branches, so it can stay a val.
        val supportEmails: k_2?
        if (rateDialogType != Configuration.RateDialogType.THUMBSUP) {
            if (firstSupportEmail.isBlank() || secondSupportEmail.isBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateDialogType.name)
            }
            supportEmails = k_2(firstSupportEmail, secondSupportEmail)
        } else {
            supportEmails = null
        }
        // params is the same map as builder.b, and each Configuration entry exposes its key
        // through a, so each write is map[key] = string.
        val rateDialogTypeParam = Configuration.o0
        val params = builder.b
        params[rateDialogTypeParam.a] = rateDialogType.name
        builder.m = rateDialogStyle
        params[Configuration.w.a] = rateMode.name
        if (supportEmails != null) {
            // The emails go through the builder's typed setter a(param, value) rather than direct
            // map writes.
            builder.a(Configuration.p0, supportEmails.a)
            builder.a(Configuration.q0, supportEmails.b)
        }
        // The map holds only strings, so numbers and booleans are stored with toString, for
        // example "3".
        params[Configuration.v.a] = 3.toString()

        // ── Ads ───────────────────────────────────────────────────────────
        val adsConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(application.getString(2131952193))
            .interstitialAd(application.getString(2131952206))
            .rewardedAd(application.getString(2131952225))
            .nativeAd(application.getString(2131952209))
            .exitBannerAd(application.getString(2131952198))
            .exitNativeAd(application.getString(2131952199))
            .build()
        val bannerParam = Configuration.n
        // A missing ad unit becomes "" instead of null, but the interstitial value is stored with
        // no fallback. Validation treats "" like a missing value, so at least the banner or the
        // interstitial must be non-empty.
        params[bannerParam.a] = adsConfiguration.banner ?: ""
        val interstitialParam = Configuration.o
        params[interstitialParam.a] = adsConfiguration.interstitial
        params[Configuration.p.a] = adsConfiguration.native ?: ""
        params[Configuration.q.a] = adsConfiguration.rewarded ?: ""
        params[Configuration.r.a] = adsConfiguration.exit_banner ?: ""
        params[Configuration.s.a] = adsConfiguration.exit_native ?: ""
        val testAdvertisingIds = adsConfiguration.testAdvertisingIds
        if (testAdvertisingIds != null) {
            // Test IDs go into builder.n with putStringArray under a literal key, separate from
            // the string map.
            builder.n.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }
        params[Configuration.C.a] = false.toString()

        // ── Capping ───────────────────────────────────────────────────────
        val cappingType = Configuration.CappingType.SESSION
        // Both capping pairs share the SESSION type: 60 is paired with J and 120 with E.
        builder.a(Configuration.G_3, 60L)
        builder.a(Configuration.J, cappingType)
        builder.k = false
        builder.a(Configuration.D, 120L)
        builder.a(Configuration.E, cappingType)
        builder.a(Configuration.X, true)

        // ── Terms & Privacy ───────────────────────────────────────────────
        val termsUrl = application.getString(2131952241)
        val termsUrlParam = Configuration.y
        params[termsUrlParam.a] = termsUrl
        val privacyUrl = application.getString(2131952219)
        val privacyUrlParam = Configuration.z
        params[privacyUrlParam.a] = privacyUrl

        // ── Validation ────────────────────────────────────────────────────
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // builder.l is never set in this method; when true, it disables the layout checks below.
        val skipLayoutChecks = builder.l
        if (!skipLayoutChecks && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!skipLayoutChecks && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!skipLayoutChecks && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        if (params[mainSkuParam.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        // Neither one-time SKU is written in this method. The checks reject an empty string, a
        // one-time SKU without a strikethrough SKU, and a one-time SKU without the one-time
        // layout.
        val oneTimeParam = Configuration.l
        val strikethroughParam = Configuration.m
        val oneTimeSku = params[oneTimeParam.a]
        val strikethroughSku = params[strikethroughParam.a]
        // null means unset and is allowed, while "" is rejected. For example, oneTime "x" with
        // strikethrough null passes this check but fails the next one.
        if ((oneTimeSku != null && oneTimeSku.isEmpty()) ||
            (strikethroughSku != null && strikethroughSku.isEmpty())
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        if (!oneTimeSku.isNullOrEmpty() && strikethroughSku.isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!skipLayoutChecks && oneTimeSku != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        if (params[bannerParam.a].isNullOrEmpty() && params[interstitialParam.a].isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (params[termsUrlParam.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (params[privacyUrlParam.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (params[rateDialogTypeParam.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // When the provider entry b0 equals this literal name, the unit ID under d0 must also be
        // non-empty.
        if (params[Configuration.b0.a] == "APPLOVIN" && params[Configuration.d0.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // Positional constructor: nulls and false fill the slots this builder does not supply.
        // builder.i cannot be null here because of the check above.
        val premiumHelperConfiguration = PremiumHelperConfiguration(
            builder.i!!, builder.j, null, builder.c, builder.d, null,
            null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b
        )

        // ── Initialization (once) ─────────────────────────────────────────
        if (PremiumHelper.E == null) {
            synchronized(companion) {
                if (PremiumHelper.E == null) {
                    val startupData = StartupPerformanceTracker.a_2.a().a
                    // The start time is recorded just before construction; the safe call skips it
                    // when the tracker holds no data.
                    startupData?.phStartTimestamp = System.currentTimeMillis()
                    val premiumHelper = PremiumHelper(application, premiumHelperConfiguration)
                    PremiumHelper.E = premiumHelper
                    // Runs after E is assigned and while the lock is still held.
                    PremiumHelper.e(premiumHelper)
                }
            }
        }

        // ── Debug main SKU ────────────────────────────────────────────────
        val helper = PremiumHelper.a_2.a()
        val mainSkuKey = mainSkuParam.a
        val helperConfiguration = helper.i
        // In debug mode the main SKU key in the helper's configuration map is replaced with a
        // fixed debug SKU, and an entry for that SKU is stored in helper.r.j. Otherwise only a
        // warning is passed to helper.f().
        if (helperConfiguration.b.isDebugMode) {
            val testSku = "debug_" + "test_premium_v1_trial_7d_yearly"
            helperConfiguration.e.a[mainSkuKey] = testSku
            helper.r.j[testSku] = com.telriro.premiumhelper.a_2.a_3(testSku)
        } else {
            helper.f()
                .c("You are using the debug-only method on the PRODUCTION build. Please make sure you remove all test code!")
        }
    }

    /**
     * Logs a "FeatureUsed" analytics event carrying the given feature name.
     */
    fun trackFeatureUsed(featureName: String?) {
        // featureName may be null, and bundleOf then stores a null value under "name".
        val analytics = PremiumHelper.a_2.a().j
        analytics.r("FeatureUsed", bundleOf("name" to featureName))
    }

    /**
     * Shows the PremiumHelper relaunch screen for the given source.
     */
    @JvmStatic
    fun showRelaunchDialog(activity: Activity, source: String?) {
        // The returned instance is discarded.
        PremiumHelper.a_2.a()
        c_2.a_2.a(activity, source, -1)
    }

    /**
     * Starts a chooser for the intent; the chosen target is reported to [ChooserReceiver].
     */
    fun showShareChooser(context: Context, intent: Intent?) {
        val message = context.getString(R.string.common_share)
        // From Android 12 a PendingIntent must declare its mutability. FLAG_MUTABLE lets the
        // system add the chosen component to the broadcast intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent
        // rather than create a new one each time.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, ChooserReceiver::class.java), flags
        )
        // The intent sender's broadcast reaches ChooserReceiver after the user picks a target.
        val chooserIntent = Intent.createChooser(intent, message, pendingIntent.intentSender)
        context.startActivity(chooserIntent)
    }
}
