/*
 * Adapts one object to the consent-success, debugger item click, generic invoke and paid-event
 * callbacks by casting its stored values and forwarding them to static or helper functions. Its
 * constructor takes target first and kind second, the reverse of ConsentCallbackAdapter, so
 * positional calls must follow this order. Only invoke reads kind.
 */
package app.consent

import android.app.Activity
import com.applovin.impl.mediation.debugger.ui.d.a_2
import com.applovin.impl.mediation.debugger.ui.d.c_2
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.impl.sdk.o_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentInformation
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.f60
import com.yandex.mobile.ads.impl.fl0
import com.yandex.mobile.ads.impl.hp0
import com.yandex.mobile.ads.impl.pu
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import engine.app.gdpr.ConsentAppListener
import engine.app.gdpr.ConsentRequestHandler

// Shared callback holder; kind selects the handler where several share one method.
class ConsentListenerAdapter(
    val target: Any?,
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    d_2.a_2,
    bl0.a_2<Any?>,
    OnPaidEventListener {

    override fun onConsentInfoUpdateSuccess() {
        // arg1 must be the ConsentAppListener and arg2 the Activity; both go to
        // onConsentInfoUpdated after the target handler.
        val listener = arg1 as ConsentAppListener
        val activity = arg2 as Activity
        ConsentRequestHandler.onConsentInfoUpdated(target as ConsentRequestHandler, listener, activity)
    }

    override fun onClick(item: a_2, view: c_2) {
        val sdk = arg1 as o_2
        val unitInfo = arg2 as com.applovin.impl.mediation.debugger.b.a.a_2
        com.applovin.impl.mediation.debugger.ui.a.c_2.a(
            target as com.applovin.impl.mediation.debugger.ui.a.c_2,
            sdk,
            unitInfo,
            item,
            view
        )
    }

    override fun invoke(value: Any?) {
        // Kind 2 forwards arg1 as fl0 and arg2 as hp0 to zu.a0; every other kind, for example 1 or
        // 3, forwards arg1 as f60 and arg2 as pu to zu.w.
        when (kind) {
            2 -> {
                val params = arg2 as hp0
                val result = value as ua
                zu.a0(target as ua.a_2, arg1 as fl0, params, result)
            }

            else -> {
                val params = arg2 as pu
                val result = value as ua
                zu.w(target as ua.a_2, arg1 as f60, params, result)
            }
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val helper = target as com.telriro.ads.for_refactoring.interstitial.admob.c_2
        val adUnitId = arg1 as String
        val ad = arg2 as InterstitialAd
        // The mediation adapter class name is read from the ad's response info at the moment the
        // paid event fires. It is then passed with the ad unit id and the AdValue to l on the
        // helper's e.
        val mediationAdapterClassName = ad.responseInfo.mediationAdapterClassName
        helper.e.l(adUnitId, value, mediationAdapterClassName)
    }
}
