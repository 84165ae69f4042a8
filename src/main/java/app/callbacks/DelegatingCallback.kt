/*
 * Adapts several callback interfaces to one class that holds two captured values and a kind code.
 * Each interface method casts first and second to the types that method expects and hands them,
 * with the call's own arguments, to a static helper or an SDK call. Only apply and invoke consult
 * kind, each choosing between two casts and helpers. If an instance is built with values that do
 * not match the method being called, the cast throws ClassCastException.
 */
package app.callbacks

import android.app.Activity
import android.content.Context

import androidx.preference.Preference

import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.telriro.premiumhelper.util.ContactSupport

import java.io.File
import java.io.IOException
import java.util.function.Function

import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.IOFileFilter
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.y_2

/**
 * Callback that delegates to [first] and [second]; [kind] selects the behaviour where a method serves more than one.
 */
class DelegatingCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Preference.OnPreferenceClickListener, p_2.a_2<com.applovin.exoplayer2.a.b_2>, IOFunction<Any?, Any?>,
    IOSupplier<Any?>, OnPaidEventListener {

    @Throws(IOException::class)
    override fun apply(t: Any?): Any? {
        return when (kind) {
            // Kind 3 reads the captured values as two IOFileFilter instances and the argument as a
            // File. Every other kind reads them as an IOFunction and a java.util.function.Function
            // and passes t through unchecked.
            3 -> FileUtils.m(first as IOFileFilter, second as IOFileFilter, t as File)
            else -> y_2.o(first as IOFunction<Any?, Any?>, second as Function<Any?, Any?>, t)
        }
    }

    /**
     * Returns true on every path, so the click counts as handled even when no support screen is
     * opened.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = first as Context
        val supportPreference = second as PremiumSupportPreference
        com.telriro.premiumhelper.b_2.a()
        val email = supportPreference.S
        val vipEmail = supportPreference.T
        // When the context is not an Activity, the as? cast yields null and ContactSupport.e is
        // skipped.
        val activity = context as? Activity
        if (activity != null) {
            ContactSupport.e(activity, email, vipEmail)
        }
        return true
    }

    @Throws(IOException::class)
    override fun get(): Any? {
        // Ignores kind: first must always be an IOFunction and second an IOSupplier.
        return y_2.q(first as IOFunction<Any?, Any?>, second as IOSupplier<Any?>)
    }

    override fun invoke(listener: com.applovin.exoplayer2.a.b_2) {
        when (kind) {
            // Kind 1 expects second to be a com.applovin.exoplayer2.g.a_2, and every other kind
            // expects a String. In both cases first is the same b_2.a_2 type.
            1 -> com.applovin.exoplayer2.a.a_2.S(
                first as com.applovin.exoplayer2.a.b_2.a_2,
                second as com.applovin.exoplayer2.g.a_2,
                listener
            )
            else -> com.applovin.exoplayer2.a.a_2.d0(
                first as com.applovin.exoplayer2.a.b_2.a_2,
                second as String,
                listener
            )
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val adUnitId = first as String
        val adView: BaseAdView = second as AdView
        val helper = PremiumHelper.a_2.a()
        // When responseInfo is null, the adapter class name is null as well and is still passed on
        // to l together with the ad unit id and paid value.
        val responseInfo: ResponseInfo? = adView.responseInfo
        val adapterClassName = responseInfo?.mediationAdapterClassName
        helper.j.l(adUnitId, value, adapterClassName)
    }
}
