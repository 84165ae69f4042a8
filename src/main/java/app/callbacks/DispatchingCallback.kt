package app.callbacks

import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.l.p_2
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.yandex.div.internal.widget.tabs.k_2
import com.telriro.premiumhelper.ui.preferences.common.SafeClickPreference

import `j$`.time.Instant
import `j$`.time.chrono.ChronoZonedDateTime

import java.io.File
import java.nio.file.Path
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Supplier

import logging.DebugLog

import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.filefilter.HiddenFileFilter
import org.apache.commons.io.filefilter.IOFileFilter
import org.apache.commons.io.function.C_2
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.function.V_2
import org.apache.commons.io.function.X_2
import org.apache.commons.io.function.y_2

class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Preference.OnPreferenceClickListener, p_2.a_2,
    SynchronizationGuard.CriticalSection, OnCompleteListener<Any?>, Continuation<Any?, Any?>,
    k_2.a_2, IOFunction<Any?, Any?>, IOSupplier<Any?>,
    IOPredicate<Any?>, IOTriFunction<Any?, Any?, Any?, Any?> {
    override fun execute(): Any? = when (kind) {
        4 -> Uploader.a(first as Uploader, second as TransportContext)
        else -> Uploader.h(first as Uploader, second as Map<String, String>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> com.applovin.exoplayer2.a.a_2.g(
                first as com.applovin.exoplayer2.a.b_2.a_2,
                second as ak,
                listener as com.applovin.exoplayer2.a.b_2
            )
            2 -> com.applovin.exoplayer2.a.a_2.G(
                first as com.applovin.exoplayer2.a.b_2.a_2,
                second as com.applovin.exoplayer2.c.e_2,
                listener as com.applovin.exoplayer2.a.b_2
            )
            else -> com.applovin.exoplayer2.a.a_2.B(
                first as com.applovin.exoplayer2.a.b_2.a_2,
                second as ac,
                listener as com.applovin.exoplayer2.a.b_2
            )
        }
    }

    override fun and(other: IOPredicate<in Any?>) = C_2.a(this, other)

    override fun andThen(after: Consumer<in Any?>) = y_2.a(this, after)

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?) = when (kind) {
        9 -> FileUtils.e(
            first as IOFileFilter,
            second as IOFileFilter,
            input as File
        )
        else -> y_2.m(
            first as IOFunction<Any?, Any?>,
            second as IOFunction<Any?, Any?>,
            input
        )
    }

    override fun asFunction() = when (kind) {
        9 -> y_2.e(this)
        else -> y_2.e(this)
    }

    override fun asPredicate() = C_2.b(this)

    override fun asSupplier() = when (kind) {
        10 -> V_2.a(this)
        11 -> V_2.a(this)
        12 -> V_2.a(this)
        13 -> V_2.a(this)
        else -> V_2.a(this)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val clickable = first as SafeClickPreference
        val onPreferenceClickListener = second as Preference.OnPreferenceClickListener

        return if (System.currentTimeMillis() - clickable.O < 1500) {
            DebugLog.log("Preference click is less than 1 seconds from the last click. Click denied.")
            false
        } else {
            clickable.O = System.currentTimeMillis()
            DebugLog.log("Preference click interval is ok, click allowed & lastClickTime updated.")
            onPreferenceClickListener.onPreferenceClick(clickable)
        }
    }

    override fun <V> compose(before: Function<in V, out Any?>) = y_2.f(this, before)

    override fun get(): Any? = when (kind) {
        10 -> FileUtils.o(first as File, second as Instant)
        11 -> FileUtils.f(first as File, second as ChronoZonedDateTime<*>)
        12 -> AgeFileFilter.a(first as AgeFileFilter, second as Path)
        13 -> EmptyFileFilter.a(first as EmptyFileFilter, second as Path)
        else -> HiddenFileFilter.a(first as HiddenFileFilter, second as Path)
    }

    override fun negate() = C_2.c(this)

    override fun onComplete(task: Task<Any?>) =
        EnhancedIntentService.b(first as EnhancedIntentService, second as Intent, task)

    override fun or(other: IOPredicate<in Any?>) = C_2.d(this, other)

    @Suppress("UNCHECKED_CAST")
    override fun test(input: Any?) = C_2.e(
        first as IOPredicate<Any?>,
        second as IOPredicate<Any?>,
        input
    )

    override fun then(task: Task<Any?>) = FcmBroadcastProcessor.a(
        first as Context,
        second as Intent,
        task
    )

    override fun andThen(after: IOConsumer<in Any?>) = y_2.b(this, after)

    @Suppress("UNCHECKED_CAST")
    override fun apply(input1: Any?, input2: Any?, input3: Any?) =
        X_2.b(
            first as IOTriFunction<Any?, Any?, Any?, Any?>,
            second as IOFunction<Any?, Any?>,
            input1,
            input2,
            input3
        )

    override fun <V> compose(before: IOFunction<in V, out Any?>) = y_2.g(this, before)
    override fun <V> andThen(after: Function<in Any?, out V>) = y_2.c(this, after)
    override fun compose(before: Supplier<out Any?>) = y_2.h(this, before)
    override fun <V> andThen(after: IOFunction<in Any?, out V>): IOFunction<Any?, V> = y_2.d(this, after)
    override fun compose(before: IOSupplier<out Any?>) = y_2.i(this, before)
    override fun <W> andThen(after: IOFunction<in Any?, out W>): IOTriFunction<Any?, Any?, Any?, W> = X_2.a(this, after)
}
