/*
 * Routes callbacks from many unrelated interfaces to one stored object: each override casts target
 * to the type it expects and passes it, with the call's arguments, to a static helper or to a
 * method of that object. Only onPreferenceClick and apply read kind, because they are the two
 * methods that serve more than one target type. Every other method assumes a single target type,
 * so an adapter built with the wrong target fails with a ClassCastException only when that
 * callback runs. The default composition and conversion methods of the Commons IO functional
 * interfaces go to helper classes with this adapter as the first argument.
 */
package app.callbacks

import accessibility.AccessibilityViewCommand

import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.m_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.SettingsFragment

import java.nio.CharBuffer
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Supplier

import logging.ErrorLogger

import org.apache.commons.io.function.IOBaseStream
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOIterator
import org.apache.commons.io.function.IORunnable
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.V_2
import org.apache.commons.io.function.W_2
import org.apache.commons.io.function.y_2
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterWriter

import parsing.ErrorCollector

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] picks the handler
 * where one interface serves more than one target type.
 */
class ActionAdapter(val target: Any?, val kind: Int) : Preference.OnPreferenceClickListener, ErrorLogger, p_2.a_2,
    i_2.a_2, m_2.b_2.a_2,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, AnalyticsEventLogger, Continuation<Any?, Any?>,
    com.yandex.div.internal.widget.tabs.b_2.g_2, SuccessContinuation<Any?, Any?>, IOFunction<Any?, Any?>,
    IOTriConsumer<Any?, Any?, Any?>, IOSupplier<Any?> {

    /**
     * Both target and buffer are cast to the helper's expected types. Because the buffer cast is
     * nullable, a null buffer reaches the helper as null instead of failing here.
     */
    override fun releaseOutputBuffer(buffer: i_2?) {
        com.applovin.exoplayer2.i.c_2.a(
            target as com.applovin.exoplayer2.i.c_2, buffer as com.applovin.exoplayer2.i.k_2?
        )
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(target as m_2, display)
    }

    /**
     * Composition methods from here on pass this adapter together with the other function to a
     * helper, which builds the combined function around this adapter's apply, accept or get.
     */
    override fun <V> compose(before: Function<in V, out Any?>?): IOFunction<V, Any?> {
        return y_2.f(this, before)
    }

    override fun logEvent(name: String?, bundle: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, bundle)
    }

    /**
     * Kind 0 expects a Context target, and the fragment manager call runs only when that Context
     * is an AppCompatActivity, so a plain Context does nothing after b_2.a(). Any other kind
     * expects a SettingsFragment, and requireContext() throws if that fragment is not attached.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
                val context = target as Context
                com.telriro.premiumhelper.b_2.a()
                val activity: AppCompatActivity? = context as? AppCompatActivity
                activity?.let {
                    PremiumHelper.a_2.a().o.f(it.supportFragmentManager, -1, "preferences", null)
                }
            }
            else -> {
                val fragment = target as SettingsFragment
                com.telriro.premiumhelper.b_2.a()
                com.telriro.premiumhelper.b_2.a_2.a(fragment.requireContext())
            }
        }
        // Both branches report the click as handled, even when the kind 0 branch found no
        // activity.
        return true
    }

    /**
     * The result is cast to Void?, so a non-null result of any other type throws before the helper
     * is reached.
     */
    override fun then(result: Any?): Task<Any?> {
        return FirebaseRemoteConfig.g(target as FirebaseRemoteConfig, result as Void?)
    }

    override fun andThen(after: IOConsumer<in Any?>?): IOConsumer<Any?> {
        return y_2.b(this, after)
    }

    /**
     * This Continuation form needs target to be a TaskCompletionSource, which Utils.b receives
     * together with the finished task.
     */
    override fun then(task: Task<Any?>): Any? {
        return Utils.b(target as TaskCompletionSource<*>, task)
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
     * The cast hands back the target list itself and makes no copy, so later changes to that list
     * are visible to the caller.
     */
    override fun a(): List<*> {
        return target as List<*>
    }

    /**
     * onError and logError share one path, so an error from either interface is recorded the same
     * way.
     */
    override fun onError(e: Exception) {
        logError(e)
    }

    /**
     * The exception is added to collector.errors before it is forwarded to collector.logger, so it
     * stays recorded even if the logger throws.
     */
    override fun logError(e: Exception) {
        val collector = target as ErrorCollector
        collector.errors.add(e)
        collector.logger.logError(e)
    }

    /**
     * u and v are cast to non-null Int, so a null offset or length throws before the writer is
     * touched.
     */
    override fun accept(t: Any?, u: Any?, v: Any?) {
        UncheckedFilterWriter.d(target as UncheckedFilterWriter, t as String?, u as Int, v as Int)
    }

    /**
     * Kinds 12, 14 and 15 each pick a target type. Every other kind, for example 0, treats target
     * as an Appendable and appends t. Kind 14 casts t to a non-null Long, so a null argument
     * throws.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            12 -> (target as IOBaseStream<*, *, *>).onClose(t as IORunnable?)
            14 -> UncheckedBufferedReader.a(target as UncheckedBufferedReader, t as Long)
            15 -> UncheckedFilterReader.f(target as UncheckedFilterReader, t as CharBuffer?)
            else -> (target as Appendable).append(t as CharSequence?)
        }
    }

    override fun <V> compose(before: IOFunction<in V, out Any?>?): IOFunction<V, Any?> {
        return y_2.g(this, before)
    }

    override fun andThen(after: Consumer<in Any?>?): IOConsumer<Any?> {
        return y_2.a(this, after)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.l(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun execute(): Any? {
        return Uploader.c(target as Uploader)
    }

    override fun invoke(p0: Any?) {
        com.applovin.exoplayer2.a.a_2.A(
            target as com.applovin.exoplayer2.a.b_2.a_2, p0 as com.applovin.exoplayer2.a.b_2
        )
    }

    /**
     * Returns the iterator's hasNext() result boxed as a Boolean, not an element, so this supplier
     * only reports whether more items remain.
     */
    override fun get(): Any? {
        return (target as IOIterator<*>).hasNext()
    }

    /**
     * asSupplier and asFunction wrap this adapter through helpers to give the java.util.function
     * forms.
     */
    override fun asSupplier(): Supplier<Any?> {
        return V_2.a(this)
    }

    override fun asFunction(): Function<Any?, Any?> {
        return y_2.e(this)
    }
}
