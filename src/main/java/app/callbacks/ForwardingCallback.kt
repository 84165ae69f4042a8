/*
 * Wraps a single captured target so that it can be handed to many callback interfaces. Each
 * interface method casts target to the type that method needs and forwards its arguments to it or
 * to a static helper. Only get and onSuccess read kind to choose which cast applies. If the
 * target's type does not match the method being called, a ClassCastException is thrown.
 */
package app.callbacks

import android.content.Context

import androidx.preference.Preference

import com.applovin.exoplayer2.c.i_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.yandex.div.core.view2.divs.widgets.s_2
import com.yandex.mobile.ads.impl.sg1
import com.telriro.premiumhelper.ui.settings.SettingsApi

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CountDownLatch

import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.output.UncheckedFilterWriter

/**
 * Callback that forwards every call to [target]; [kind] selects the behaviour where a method serves more than one.
 */
class ForwardingCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Preference.OnPreferenceClickListener, i_2.a_2<com.applovin.exoplayer2.i.k_2>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, sg1.b_2, OnSuccessListener<Any?>, s_2.a_2,
    IOSupplier<Any?>, IOTriFunction<ByteArray, Int, Int, Int>, IOTriConsumer<CharArray, Int, Int> {

    override fun a(item: sg1, index: Int) {
        // Forwards item and index unchanged, with target as the receiver argument of c_2.b.
        com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2, item, index)
    }

    override fun accept(chars: CharArray, offset: Int, length: Int) {
        // Passes the char range through as given, without checking offset or length.
        UncheckedFilterWriter.c(target as UncheckedFilterWriter, chars, offset, length)
    }

    @Throws(IOException::class)
    override fun apply(buffer: ByteArray, offset: Int, length: Int): Int {
        // Reads at most length bytes into buffer starting at offset. Per RandomAccessFile, it
        // returns the count actually read, or -1 at end of file, and throws IOException on a read
        // error.
        return (target as RandomAccessFile).read(buffer, offset, length)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.telriro.premiumhelper.b_2.a()
        SettingsApi.a(context)
        // Always reports the click as handled once SettingsApi.a has been called.
        return true
    }

    override fun get(): Any? =
        when (kind) {
            // Kind 9 expects target to be a File, kind 11 an UncheckedBufferedReader.Builder, and
            // any other kind an UncheckedFilterInputStream.Builder.
            9 -> FileUtils.i(target as File)
            11 -> UncheckedBufferedReader.Builder.a(target as UncheckedBufferedReader.Builder)
            else -> UncheckedFilterInputStream.Builder.a(target as UncheckedFilterInputStream.Builder)
        }

    override fun handle(provider: Provider<Any?>) {
        // Called by the Deferred mechanism with the provider, which is then passed together with
        // the proxy to AnalyticsDeferredProxy.a.
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 5 requires the result to be an AppSetIdInfo. Any other kind treats target as a
            // one-argument Kotlin function, calls it with the raw result and discards its return
            // value.
            5 -> com.vungle.ads.internal.platform.a_2.b(
                target as com.vungle.ads.internal.platform.a_2,
                result as AppSetIdInfo
            )
            else -> (target as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * Returns the output buffer by calling a on target, which is cast to d_2 even though the
     * interface is typed on k_2.
     */
    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.i.k_2) {
        (target as com.applovin.exoplayer2.i.d_2).a(outputBuffer)
    }

    override fun then(task: Task<Any?>): Any? {
        // The value from Utils.c, given the latch and the finished task, becomes the
        // continuation's result.
        return Utils.c(target as CountDownLatch, task)
    }
}
