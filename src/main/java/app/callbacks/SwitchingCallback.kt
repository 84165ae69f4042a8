/*
 * Gathers many unrelated callback interfaces into one class holding two captured values. Each
 * method casts first and second to its own expected types and forwards them, with the call's
 * arguments, to a static helper or SDK method. Only onPreferenceClick (kind 0 versus any other)
 * and get (kind 8 versus any other) consult kind. The remaining methods assume one fixed pairing
 * of types. A mismatched construction shows up as a ClassCastException on the first cast.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.yandex.div.data.StoredValue
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.function.Function
import java.util.function.Supplier

import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.C_2
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.W_2
import org.apache.commons.io.function.h_2
import org.apache.commons.io.function.y_2

/**
 * Callback shared by several call sites; [kind] selects the behaviour where a method serves more than one.
 */
class SwitchingCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Preference.OnPreferenceClickListener, p_2.a_2<com.applovin.exoplayer2.a.b_2>,
    p_2.b_2<com.applovin.exoplayer2.a.b_2>, com.applovin.impl.sdk.utils.b_2.a_2,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, IOSupplier<Any?>,
    IOBiConsumer<Any?, Any?>, IOFunction<Any?, Any?>, IOPredicate<Any?>, IOTriConsumer<Any?, Any?, Any?> {

    /**
     * Looks the name up through source.f, using the error collector that a_2 receives, and returns
     * the stored value's b(). When the lookup finds nothing, the result is null.
     */
    fun resolveValue(name: String): Any? {
        val source = first as com.yandex.div.core.expression.d_2
        val errorCollector = second as com.yandex.div.core.view2.errors.b_2
        val value: StoredValue? = source.f.a(name, errorCollector)
        return value?.b()
    }

    @Throws(IOException::class)
    override fun accept(t: Any?, u: Any?) {
        // Hands both captured consumers and the two arguments to h_2.c, and any IOException from
        // that call propagates.
        h_2.c(first as IOBiConsumer<Any?, Any?>, second as IOBiConsumer<Any?, Any?>, t, u)
    }

    @Throws(IOException::class)
    override fun apply(t: Any?): Any? {
        // Delegates to y_2.k with an IOFunction and a plain Function, passing t unchanged.
        return y_2.k(first as IOFunction<Any?, Any?>, second as Function<Any?, Any?>, t)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        var handled = true
        when (kind) {
            // Kind 0 opens the settings screen. The config carries the two support emails in its
            // first two positions, nulls in the middle and true plus R in its last two, and this
            // branch returns true unconditionally.
            0 -> {
                val settingsPreference = first as OpenSettingsPreference
                val context = second as Context
                val supportEmail = settingsPreference.P
                val supportEmailVip = settingsPreference.Q
                val config = com.telriro.premiumhelper.ui.settings.a_2(
                    supportEmail, supportEmailVip,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    true, settingsPreference.R
                )
                val intent = Intent(context, PHSettingsActivity::class.java)
                // Copies the values produced by config.a() into the intent extras, so that
                // PHSettingsActivity receives the emails and R.
                intent.putExtras(config.a())
                context.startActivity(intent)
                return true
            }
            else -> {
                val premiumPreference = first as PremiumPreference
                val context = second as Context
                // When H() is false, the preference's own listener R decides the result, and a
                // null listener yields false. When H() is true and the context is an Activity,
                // PremiumHelper.n receives the source built from PREFERENCE, an underscore and m;
                // for m = "theme", that is the PREFERENCE value followed by "_theme". When H() is
                // true and the context is not an Activity, nothing happens and true is returned.
                if (!premiumPreference.H()) {
                    val listener = premiumPreference.R
                    handled = listener?.onPreferenceClick(preference) ?: false
                } else if (context is Activity) {
                    PremiumHelper.n(
                        PremiumHelper.a_2.a(),
                        "${Analytics.CommonSources.PREFERENCE}_${premiumPreference.m}"
                    )
                }
                return handled
            }
        }
    }

    override fun execute(): Any? {
        // Runs as a SynchronizationGuard critical section, and the result of Uploader.d becomes
        // the section's return value.
        return Uploader.d(first as Uploader, second as TransportContext)
    }

    @Throws(IOException::class)
    override fun get(): Any? = when (kind) {
        // Kind 8 reads both captured values as Files. Any other kind reads them as an IOFunction
        // and a java.util.function.Supplier.
        8 -> FileUtils.c(first as File, second as File)
        else -> y_2.r(first as IOFunction<Any?, Any?>, second as Supplier<Any?>)
    }

    override fun invoke(listener: com.applovin.exoplayer2.a.b_2) {
        // The single-listener invoke ignores kind and always expects second to be an m_2.
        com.applovin.exoplayer2.a.a_2.V(
            first as com.applovin.exoplayer2.a.b_2.a_2,
            second as m_2,
            listener
        )
    }

    override fun onActivityCreated(activity: Activity) {
        // The activity is cast to MaxDebuggerAdUnitWaterfallsListActivity, so any other activity
        // type throws ClassCastException before d_2.b runs.
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as o_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    @Throws(IOException::class)
    override fun test(t: Any?): Boolean {
        // The boolean returned by C_2.h, given both captured predicates and t, is the test result.
        return C_2.h(first as IOPredicate<Any?>, second as IOPredicate<Any?>, t)
    }

    override fun then(task: Task<Any?>): Any? {
        // The continuation result is whatever ConfigFetchHandler.a returns for the handler, the
        // captured Date and the completed task.
        return ConfigFetchHandler.a(first as ConfigFetchHandler, second as Date, task)
    }

    @Throws(IOException::class)
    override fun accept(t: Any?, u: Any?, v: Any?) {
        // Forwards all three arguments, together with both captured consumers, to W_2.b.
        W_2.b(
            first as IOTriConsumer<Any?, Any?, Any?>,
            second as IOTriConsumer<Any?, Any?, Any?>,
            t, u, v
        )
    }

    override fun invoke(listener: com.applovin.exoplayer2.a.b_2, flags: com.applovin.exoplayer2.l.m_2) {
        // In this two-argument overload, first is cast to a_2 itself rather than b_2.a_2. The
        // flags value is forwarded unchanged after the listener.
        com.applovin.exoplayer2.a.a_2.q(
            first as com.applovin.exoplayer2.a.a_2,
            second as an,
            listener,
            flags
        )
    }
}
