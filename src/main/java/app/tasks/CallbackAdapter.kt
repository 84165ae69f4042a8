/*
 * One adapter object implements several callback interfaces. In each callback, it casts its three
 * stored values to the types that callback needs and either forwards them with the callback's own
 * argument to a static helper or handles them inline. Which interface the caller uses decides what
 * first, second and third mean, so a mismatched cast throws ClassCastException. Only invoke reads
 * caseId.
 */
package app.tasks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.view.View
import android.view.ViewGroup

import androidx.core.os.d_2
import androidx.core.view.c0_2
import androidx.core.view.v_2

import com.applovin.exoplayer2.a.a_2
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.h.ad
import com.applovin.exoplayer2.h.j_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.j.h_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.mediation.debugger.ui.a.c_2
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity

import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

import kotlin.Pair

import logging.ErrorLog

import org.apache.commons.io.filefilter.PathVisitorFileFilter
import org.apache.commons.io.function.IOSupplier

class CallbackAdapter(@JvmField val first: Any?, @JvmField val caseId: Int, @JvmField val second: Any?, @JvmField val third: Any?) : 
    SynchronizationGuard.CriticalSection<Any?>, p_2.a_2<Any?>, com.applovin.impl.sdk.utils.b_2.a_2, Continuation<Any?, Any?>, OnCompleteListener<Any?>, 
    v_2, IOSupplier<Any?> {

    /**
     * The critical-section body forwards the scheduler, context and event to DefaultScheduler.a
     * and returns its result.
     */
    override fun execute(): Any? = DefaultScheduler.a(first as DefaultScheduler, second as TransportContext, third as EventInternal)

    /**
     * The supplied value comes from PathVisitorFileFilter.a, given the filter, path and
     * attributes.
     */
    override fun get(): Any? = PathVisitorFileFilter.a(first as PathVisitorFileFilter, second as Path, third as BasicFileAttributes)

    override fun invoke(listener: Any?) {
        // A caseId of 1 picks a_2.h0 and 2 picks a_2.v; any other value falls to a_2.E. The
        // listener is always cast to b_2.
        when (caseId) {
            1 -> a_2.h0(first as b_2.a_2, second as ad, third as h_2, listener as b_2)
            2 -> a_2.v(first as b_2.a_2, second as com.applovin.exoplayer2.v_2, third as com.applovin.exoplayer2.c.h_2, listener as b_2)
            else -> a_2.E(first as b_2.a_2, second as j_2, third as m_2, listener as b_2)
        }
    }

    override fun onActivityCreated(activity: Activity?) {
        // The created activity goes in as the fourth argument and must be a
        // MaxDebuggerAdUnitDetailActivity.
        c_2.b(first as com.applovin.impl.mediation.debugger.b.a.a_2, second as com.applovin.impl.mediation.debugger.ui.d.a_2, third as o_2, activity as MaxDebuggerAdUnitDetailActivity)
    }

    override fun onApplyWindowInsets(view: View, insets: c0_2?): c0_2 {
        StartLikeProActivity.d
        val btnClose = first as View
        val bottomView = second as View
        val activity = third as StartLikeProActivity
        
        // Non-null insets are required; in the returned value, b feeds the close button's top
        // margin and d feeds the bottom view's margin.
        val systemInsets = insets!!.a.f(135)
        val closeParams = btnClose.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is the default padding plus the inset: 12px padding and a 24px inset give
        // 36px. It is recomputed from the resource on each call, so repeated calls do not
        // accumulate.
        closeParams.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.pph_padding_default_less) + systemInsets.b
        btnClose.layoutParams = closeParams
        
        val layoutParams = bottomView.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is replaced by the inset, not added to it.
        layoutParams.bottomMargin = systemInsets.d
        bottomView.layoutParams = layoutParams
        
        // Returns c0_2.b, not the incoming insets.
        return c0_2.b
    }

    /**
     * The result comes from FirebaseRemoteConfig.h, given the two stored tasks and the finished
     * task.
     */
    override fun then(task: Task<Any?>): Any? = FirebaseRemoteConfig.h(first as FirebaseRemoteConfig, second as Task<String>, third as Task<Void>, task as Task<Void>)

    /**
     * On success, the shown event is logged with type IN_APP_REVIEW and the review flow is
     * launched. On failure, or when no activity handles the flow, the optional callback gets
     * RateUi.NONE.
     */
    override fun onComplete(task: Task<Any?>?) {
        val manager = first as ReviewManager
        val activity = second as Activity
        val complete = task!!.isSuccessful
        val callback = third as RateHelper.a_2?
        if (complete) {
            val premiumHelper = PremiumHelper.a_2.a()
            val type = Analytics.RateUsType.IN_APP_REVIEW
            premiumHelper.j.r("Rate_us_shown", d_2.a(Pair("type", type.value)))
            val reviewInfo = task.result as ReviewInfo
            // The time is taken just before launch and passed with the callback to the flow's
            // completion listener.
            val requestTime = System.currentTimeMillis()
            try {
                val launchReviewFlow = manager.launchReviewFlow(activity, reviewInfo)
                launchReviewFlow.addOnCompleteListener(com.google.firebase.remoteconfig.internal.c_2(requestTime, callback))
            } catch (e: ActivityNotFoundException) {
                ErrorLog.report(e)
                callback?.a(RateHelper.RateUi.NONE)
            }
        } else {
            callback?.a(RateHelper.RateUi.NONE)
        }
    }
}
