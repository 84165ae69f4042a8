/*
 * When run, this Runnable casts its four stored values to the types one of five static helpers
 * needs and calls that helper; caseId chooses which.
 */
package app.tasks

import android.content.Context
import android.widget.ImageView

import com.applovin.exoplayer2.h.j_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.h.q_2
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.yandex.mobile.ads.impl.dk1
import com.yandex.mobile.ads.impl.fl0
import com.yandex.mobile.ads.impl.hp0
import com.yandex.mobile.ads.impl.ph
import com.yandex.mobile.ads.impl.sp0
import com.yandex.mobile.ads.impl.xx
import com.yandex.mobile.ads.impl.zo

import kotlin.jvm.internal.Ref

/**
 * Here caseId comes last. The four values mean something only through caseId, so a wrong pairing
 * throws ClassCastException when run.
 */
class DispatchRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val caseId: Int) : Runnable {
    
    override fun run() {
        // Values 0 to 3 map to the helpers listed. Any other value runs xx.f with an ObjectRef, an
        // xx, a String and an ImageView.
        when (caseId) {
            0 -> DefaultScheduler.b(first as DefaultScheduler, second as TransportContext, third as TransportScheduleCallback, fourth as EventInternal)
            1 -> q_2.a_2.e(first as q_2.a_2, second as q_2, third as j_2, fourth as m_2)
            2 -> dk1.b(first as dk1, second as Context, third as ph, fourth as zo)
            3 -> sp0.a_2.b(first as sp0.a_2, second as sp0, third as fl0, fourth as hp0)
            else -> xx.f(first as Ref.ObjectRef<*>, second as xx, third as String, fourth as ImageView)
        }
    }
}
