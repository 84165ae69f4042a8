/*
 * Runs one deferred callback chosen by kind, casting first and second to that branch's argument
 * types. Kind 0 is the continuation that TaskRunnable attaches to a delegate worker's startWork
 * future. Under worker.d's lock it either completes worker.f with the same b_2() result that
 * TaskRunnable logs as a retry, when worker.e is set, or passes it the delegate's future. Kind 1
 * runs a runnable and then calls the holder's a() even if that runnable throws.
 */
package app.tasks2

import android.content.Context
import androidx.appcompat.app.w_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.j_2
import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.m.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.monetization.ads.exo.drm.f_2
import com.vungle.ads.VungleError
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.internal.util.ActivityManager

class CallbackRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {

        when(kind) {
            0 -> {
                val worker = first as ConstraintTrackingWorker
                val innerFuture = second as ListenableFuture<j_2.a_2>
                // TaskRunnable's startWork failure path reads worker.e under the same lock. When
                // worker.e is set, the delegate's own future is ignored.
                synchronized(worker.d) {
                    if (worker.e) {
                        val future = worker.f
                        future.i(j_2.a_2.b_2())
                    } else {
                        worker.f.k(innerFuture)
                    }
                }
            }
            1 -> {
                val runnable = second as Runnable
                val holder = first as w_2.a_2
                // The finally block runs holder.a() whether the runnable returns or throws, and
                // any exception still propagates.
                try {
                    runnable.run()
                } finally {
                    holder.a()
                }
            }
            2 -> {
                g_2.a_2.f(first as g_2.a_2, second as Exception)
            }
            3 -> {
                g_2.a_2.i(first as g_2.a_2, second as e_2)
            }
            4 -> {
                com.applovin.exoplayer2.l.w_2.a(
                    first as com.applovin.exoplayer2.l.w_2,
                    second as com.applovin.exoplayer2.l.w_2.b_2
                )
            }
            5 -> {
                n_2.a_2.g(first as n_2.a_2, second as Exception)
            }
            6 -> {
                FirebaseMessaging.c(first as FirebaseMessaging, second as TaskCompletionSource<*>)
            }
            7 -> {
                f_2.a_2.b(first as f_2.a_2, second as f_2)
            }
            8 -> {
                `b_2$a`.e(first as com.vungle.ads.internal.b_2, second as VungleError)
            }
            9 -> {
                com.vungle.ads.internal.platform.a_2.a(
                    first as com.vungle.ads.internal.platform.a_2,
                    second as androidx.core.util.a_2<*>
                )
            }
            else -> {
                // Every kind above 9 lands here. Unlike the other branches, first is the Context
                // and second the ActivityManager.
                ActivityManager.b(first as Context, second as ActivityManager)
            }
        }
    }
}
