/*
 * Routes callbacks from many interfaces to one stored object: each method casts target to the type
 * it expects and passes it, with the arguments, to a static helper or to a method of that object.
 * Six methods read kind: both apply overloads, execute, get, onImpression and then. In each of
 * them the listed kinds pick a target type and every other kind falls to the else branch, so an
 * unexpected kind silently selects that last type. The composition, negation and conversion
 * defaults of the Commons IO functional interfaces go to helper classes with this adapter as the
 * first argument. A target of the wrong type is found only when a callback runs, as a
 * ClassCastException.
 */
package app.callbacks

import actions.Action

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.fragment.app.D_2
import androidx.preference.Preference

import com.applovin.exoplayer2.l.p_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cytezo.shareall.duplicatephoto.DuplicatePhotos
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleBannerView
import com.yandex.div.internal.widget.tabs.l_2
import com.yandex.mobile.ads.impl.oj
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PremiumHelperUtils

import java.io.File
import java.io.InputStream
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Predicate
import java.util.function.Supplier

import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import org.apache.commons.io.function.C_2
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOSpliterator
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.function.V_2
import org.apache.commons.io.function.W_2
import org.apache.commons.io.function.X_2
import org.apache.commons.io.function.y_2
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UncheckedFilterOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] picks the handler
 * where one interface serves more than one target type.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : Preference.OnPreferenceClickListener,
    DuplicatePhotos.Listener, p_2.a_2,
    SynchronizationGuard.CriticalSection<Any?>, CanvasCompat.CanvasOperation,
    BreadcrumbSource, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, oj.a_2,
    com.vungle.ads.internal.f_2.b_2, D_2, com.yandex.div.internal.widget.tabs.f_2.a_2, l_2.b_2,
    IOSupplier<Any?>, IOTriFunction<Any?, Any?, Any?, Any?>,
    IOFunction<Any?, Any?>, IOPredicate<Any?>, IOTriConsumer<Any?, Any?, Any?> {
    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without RESULT never matches the
     * expected code and never runs the action.
     */
    override fun a(bundle: Bundle, requestKey: String) {
        val action = target as Action
        // Runs the action only for the account deletion request with the expected result code
        if (requestKey == "REQUEST_ACCOUNT_DELETE" && bundle.getInt("RESULT") == 13627834) {
            action.invoke()
        }
    }

    /**
     * The cache key and both byte counts are forwarded unchanged alongside the cast target.
     */
    override fun a(cacheKey: Long, contentLength: Long, bytesCached: Long) {
        com.monetization.ads.exo.offline.e_2.a(
            target as com.monetization.ads.exo.offline.e_2, cacheKey, contentLength, bytesCached
        )
    }

    /**
     * Writes the range of t given by offset u and length v through the helper. Null u or v fails
     * the non-null Int cast before anything is written.
     */
    override fun accept(t: Any?, u: Any?, v: Any?) {
        UncheckedFilterOutputStream.d(target as UncheckedFilterOutputStream, t as ByteArray?, u as Int, v as Int)
    }

    /**
     * and, or and negate hand this adapter to C_2 helpers, so the combined predicate still calls
     * test on this adapter.
     */
    override fun and(other: IOPredicate<in Any?>?): IOPredicate<Any?> {
        return C_2.a(this, other)
    }

    override fun andThen(after: Consumer<in Any?>?): IOConsumer<Any?> {
        return y_2.a(this, after)
    }

    /**
     * Kind 19 expects an UnsynchronizedByteArrayOutputStream target and a ThresholdingOutputStream
     * argument for IOUtils.b. Any other kind treats target as an UncheckedFilterInputStream and t
     * as a non-null Long, so a null t throws.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            19 -> IOUtils.b(target as UnsynchronizedByteArrayOutputStream, t as ThresholdingOutputStream?)
            else -> UncheckedFilterInputStream.c(target as UncheckedFilterInputStream, t as Long)
        }
    }

    /**
     * This handler ignores kind and always needs a Context target. When that Context is not an
     * Activity, nothing runs after b_2.a(), yet the click is still reported as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.telriro.premiumhelper.b_2.a()
        val activity = context as? Activity
        if (activity != null) {
            // Reads the Configuration.z entry through the shared instance's i member and passes
            // it, with the activity, to the utility call.
            PremiumHelperUtils.p(activity, PremiumHelper.a_2.a().i.g(Configuration.z))
        }
        return true
    }

    override fun <V> compose(before: Function<in V, out Any?>?): IOFunction<V, Any?> {
        return y_2.f(this, before)
    }

    /**
     * Kinds 3 and 4 call the store methods directly and return their results. Any other kind, for
     * example 0, runs WorkInitializer.a on target. The returned value is what the critical section
     * yields to its caller.
     */
    override fun execute(): Any? {
        return when (kind) {
            3 -> (target as EventStore).cleanUp()
            4 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    /**
     * Kind 17 reads target as a File through FileUtils.r, and kind 21 asks an IOSpliterator to
     * split. Every other kind runs the builder helper on target.
     */
    override fun get(): Any? {
        return when (kind) {
            17 -> FileUtils.r(target as File)
            21 -> (target as IOSpliterator<*>).trySplit()
            else -> UncheckedFilterReader.Builder.a(target as UncheckedFilterReader.Builder)
        }
    }

    /**
     * The provider is forwarded as received, with no null check here.
     */
    override fun handle(provider: Provider<Any?>?) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun invoke(p0: Any?) {
        com.applovin.exoplayer2.a.a_2.I(
            target as com.applovin.exoplayer2.a.b_2.a_2, p0 as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun negate(): IOPredicate<Any?> {
        return C_2.c(this)
    }

    /**
     * Kind 12 routes the impression to the NativeAd helper. Any other kind treats target as a
     * VungleBannerView.
     */
    override fun onImpression(view: View?) {
        when (kind) {
            12 -> NativeAd.d(target as NativeAd, view)
            else -> VungleBannerView.a(target as VungleBannerView, view)
        }
    }

    override fun or(other: IOPredicate<in Any?>?): IOPredicate<Any?> {
        return C_2.d(this, other)
    }

    /**
     * The handler reaches the AnalyticsDeferredProxy helper unchanged.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    /**
     * The canvas is passed to the MaskableFrameLayout helper, which performs the drawing step for
     * the target layout.
     */
    override fun run(canvas: Canvas?) {
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }

    /**
     * Kind 9 needs a SessionReportingCoordinator target. Every other kind expects target itself to
     * be a Task, which is passed to the helper beside the finished task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            9 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            else -> FirebaseRemoteConfig.d(target as Task<*>, task)
        }
    }

    /**
     * The stored target and the tested value both go to C_2.l, which alone decides the boolean
     * result.
     */
    override fun test(t: Any?): Boolean {
        return C_2.l(target, t)
    }

    override fun andThen(after: IOConsumer<in Any?>?): IOConsumer<Any?> {
        return y_2.b(this, after)
    }

    /**
     * Kind 18 reads up to v bytes into t starting at offset u and returns the count read, or -1 at
     * end of stream. Other kinds append the characters of t from index u up to, but not including,
     * v, so t="abcdef", u=1, v=4 appends "bcd" and the Appendable is returned.
     */
    override fun apply(t: Any?, u: Any?, v: Any?): Any? {
        return when (kind) {
            18 -> (target as InputStream).read(t as ByteArray?, u as Int, v as Int)
            else -> (target as Appendable).append(t as CharSequence?, u as Int, v as Int)
        }
    }

    override fun <V> compose(before: IOFunction<in V, out Any?>?): IOFunction<V, Any?> {
        return y_2.g(this, before)
    }

    override fun <V> andThen(after: Function<in Any?, out V>?): IOFunction<Any?, V> {
        return y_2.c(this, after)
    }

    override fun compose(before: Supplier<out Any?>?): IOSupplier<Any?> {
        return y_2.h(this, before)
    }

    override fun <V> andThen(after: IOFunction<in Any?, out V>?): IOFunction<Any?, V> {
        return y_2.d(this, after)
    }

    override fun compose(before: IOSupplier<out Any?>?): IOSupplier<Any?> {
        return y_2.i(this, before)
    }

    override fun andThen(after: IOTriConsumer<in Any?, in Any?, in Any?>?): IOTriConsumer<Any?, Any?, Any?> {
        return W_2.a(this, after)
    }

    /**
     * Builds the tri-function followed by after through X_2, so the three arguments still go
     * through this adapter's three-argument apply.
     */
    override fun <X> andThen(after: IOFunction<in Any?, out X>?): IOTriFunction<Any?, Any?, Any?, X> {
        return X_2.a(this, after)
    }

    /**
     * asSupplier, asFunction and asPredicate wrap this adapter through helpers to give the
     * java.util.function forms.
     */
    override fun asSupplier(): Supplier<Any?> {
        return V_2.a(this)
    }

    override fun asFunction(): Function<Any?, Any?> {
        return y_2.e(this)
    }

    override fun asPredicate(): Predicate<Any?> {
        return C_2.b(this)
    }
}
