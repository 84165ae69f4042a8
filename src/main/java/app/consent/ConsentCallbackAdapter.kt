/*
 * Adapts one object to many callback and functional interfaces, so a single instance can be handed
 * to consent, activity, synchronization and IO-function APIs. Each override casts target and arg1
 * to the types its handler expects. It then forwards them, with the callback's own arguments, to a
 * static function and returns that function's result where there is one. Only invoke and get read
 * kind; every other override ignores it. A caller must therefore pair the kind and both stored
 * values with the interface it registers the instance under, or the first cast throws
 * ClassCastException.
 */
package app.consent

import android.app.Activity
import com.applovin.exoplayer2.a.a_2
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.o_2
import com.applovin.impl.mediation.debugger.ui.a.d_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.monetization.ads.exo.metadata.Metadata
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.fr
import com.yandex.mobile.ads.impl.i91
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.x50
import com.yandex.mobile.ads.impl.zu
import com.telriro.ads.PhConsentManager
import engine.app.gdpr.ConsentAppListener
import engine.app.gdpr.ConsentRequestHandler
import java.io.File
import java.nio.file.Path
import java.time.Instant
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.SizeFileFilter
import org.apache.commons.io.function.D_2
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOQuadFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.y_2

// Shared callback holder; kind selects the handler where several share one method.
class ConsentCallbackAdapter(
    val kind: Int,
    val target: Any?,
    val arg1: Any?
) : ConsentInformation.OnConsentInfoUpdateFailureListener,
    p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2,
    SynchronizationGuard.CriticalSection<Any?>,
    bl0.b_2<Any?>,
    bl0.a_2<Any?>,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    IOSupplier<Any?>,
    IOFunction<Any?, Any?>,
    IOQuadFunction<Any?, Any?, Any?, Any?, Any?> {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        // target must be the ConsentRequestHandler and arg1 the ConsentAppListener; the FormError
        // is passed on unchanged.
        ConsentRequestHandler.onConsentRequestFailed(
            target as ConsentRequestHandler,
            arg1 as ConsentAppListener,
            error
        )
    }

    override fun onActivityCreated(activity: Activity) {
        // arg1 must be the sdk object, and the created activity must be a
        // MaxDebuggerAdUnitDetailActivity; any other activity reaching this callback makes the
        // cast throw.
        val sdk = arg1 as com.applovin.impl.sdk.o_2
        val detailActivity = activity as MaxDebuggerAdUnitDetailActivity
        d_2.c(target as com.applovin.impl.mediation.debugger.b.a.a_2, sdk, detailActivity)
    }

    override fun invoke(value: Any?) {
        // Kinds 1 to 4 pass value as b_2 to a_2.L, W, u and H, with arg1 cast to o_2, am, an.a_2
        // and String. Kinds 8 to 10 pass value as ua to zu.i, s and j0. Any other kind, for
        // example 11, 0 or 5 to 7, falls to zu.h with arg1 cast to fr.
        when (kind) {
            1 -> {
                val streamInfo = arg1 as o_2
                val listener = value as b_2
                a_2.L(target as b_2.a_2, streamInfo, listener)
            }

            2 -> {
                val mediaItem = arg1 as am
                val listener = value as b_2
                a_2.W(target as b_2.a_2, mediaItem, listener)
            }

            3 -> {
                val mediaCallback = arg1 as an.a_2
                val listener = value as b_2
                a_2.u(target as b_2.a_2, mediaCallback, listener)
            }

            4 -> {
                val text = arg1 as String
                val listener = value as b_2
                a_2.H(target as b_2.a_2, text, listener)
            }

            8 -> {
                val metadata = arg1 as Metadata
                val result = value as ua
                zu.i(target as ua.a_2, metadata, result)
            }

            9 -> {
                val exception = arg1 as Exception
                val result = value as ua
                zu.s(target as ua.a_2, exception, result)
            }

            10 -> {
                val list = arg1 as List<*>
                val result = value as ua
                zu.j0(target as ua.a_2, list, result)
            }

            else -> {
                val format = arg1 as fr
                val result = value as ua
                zu.h(target as ua.a_2, format, result)
            }
        }
    }

    override fun a(value: Any?, flags: x50) {
        // Ignores kind; target here must be a zu itself, unlike the ua.a_2 targets in invoke, and
        // flags is passed through as the last argument.
        val state = arg1 as i91
        val result = value as ua
        zu.r(target as zu, state, result, flags)
    }

    override fun execute(): Any? {
        // Runs as the guarded critical section: arg1 must be an Iterable, and whatever Uploader.e
        // returns becomes the section's result.
        return Uploader.e(target as Uploader, arg1 as Iterable<*>)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        val status = target as PhConsentManager.c_2
        val manager = arg1 as PhConsentManager
        C4.a_2.e("PhConsentManager").c(error.message)
        // Stores the load error in status.a, then hands that status to g and calls d on the
        // manager; both calls run before f is reset to false.
        status.a = PhConsentManager.a_2(error.message, error)
        manager.g(status)
        manager.d()
        manager.f = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        // target must be the four-argument function and arg1 the one-argument function; D_2.b
        // receives both, followed by the four arguments in order.
        return D_2.b(
            target as IOQuadFunction<Any?, Any?, Any?, Any?, Any?>,
            arg1 as IOFunction<Any?, Any?>,
            first,
            second,
            third,
            fourth
        )
    }

    override fun get(): Any? {
        // Kind 13 pairs target with arg1 as a second File, and kind 14 with an Instant. Any other
        // kind, such as 15, casts target to SizeFileFilter and arg1 to Path. Nothing is cached, so
        // each get call repeats the work.
        return when (kind) {
            13 -> FileUtils.b(target as File, arg1 as File)
            14 -> FileUtils.h(target as File, arg1 as Instant)
            else -> SizeFileFilter.a(target as SizeFileFilter, arg1 as Path)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        // target and arg1 must both be one-argument IO functions; value goes to y_2.p with them,
        // and its result is returned as is.
        return y_2.p(
            target as IOFunction<Any?, Any?>,
            arg1 as IOFunction<Any?, Any?>,
            value
        )
    }
}
