/*
 * Runs one deferred action chosen by kind, passing first and second to it after casting them to
 * the types that branch expects. Constructing it does nothing; the work happens only when run is
 * called. A kind paired with arguments of the wrong types fails there with a ClassCastException.
 */
package app.holders

import android.graphics.Typeface
import android.webkit.WebView
import androidx.room.`j_2$a`
import com.applovin.exoplayer2.m.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import java.util.Arrays

/**
 * Holds kind, first and second unchecked; nothing is validated until run.
 */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {

        when(kind) {
            0 -> {
                FontLoader.AdSdkPrivate.onTypefaceReady(first as FontLoader.AdSdkPrivate, second as Typeface)
            }
            1 -> {
                val queue = first as androidx.lifecycle.d_2
                val runnable = second as Runnable
                // A false return from offer becomes an IllegalStateException instead of a silently
                // dropped runnable, and queue.a() is reached only after a successful offer.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            2 -> {
                val client = first as androidx.room.j_2
                val tables = second as Array<String>
                val tracker = client.b
                // Observers receive this copy, not the caller's array, and the copy is made before
                // the lock is taken.
                val names = Arrays.copyOf(tables, tables.size)
                // Notify every observer except the client's own one about the changed tables.
                synchronized(tracker.k) {
                    // The entries are walked while holding tracker.k's lock, so other code
                    // synchronizing on the same object cannot run during the walk.
                    val iterator = tracker.k.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key = entry.key
                        val value = entry.value
                        if (key !is `j_2$a`) {
                            value.b(names)
                        }
                    }
                }
            }
            3 -> {
                com.applovin.exoplayer2.b.g_2.a_2.g(first as com.applovin.exoplayer2.b.g_2.a_2, second as Exception)
            }
            4 -> {
                n_2.a_2.h(first as n_2.a_2, second as com.applovin.exoplayer2.c.e_2)
            }
            5 -> {
                ImageDownload.a(first as ImageDownload, second as TaskCompletionSource<*>)
            }
            6 -> {
                com.monetization.ads.exo.drm.f_2.a_2.f(
                    first as com.monetization.ads.exo.drm.f_2.a_2,
                    second as com.monetization.ads.exo.drm.f_2
                )
            }
            7 -> {
                BaseAd.a(first as BaseAd, second as VungleError)
            }
            8 -> {
                com.vungle.ads.internal.network.e_2.a(first as com.vungle.ads.internal.network.e_2, second as String)
            }
            else -> {
                // Every kind outside 0 to 8 reaches this branch, so an unrecognized kind is not
                // rejected.
                com.vungle.ads.internal.ui.d_2.b(first as com.vungle.ads.internal.ui.d_2, second as WebView)
            }
        }
    }
}
