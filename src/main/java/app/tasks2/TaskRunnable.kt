/*
 * Runs one deferred action on a single target, chosen by kind. Kind 0 holds the main logic for a
 * ConstraintTrackingWorker. It reads the delegate class name from input data, creates that worker,
 * loads its work spec and checks constraints. It then either starts the delegate and attaches
 * CallbackRunnable kind 0 to its future, or completes worker.f at once. Kind 4 registers an
 * invalidation callback on a Room client, kind 5 goes through dispatchResult, and the rest each
 * make a single call on target.
 */
package app.tasks2

import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c0_2
import androidx.work.impl.t_2
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.j_2
import androidx.work.k_2
import com.airbnb.lottie.H_2
import com.applovin.exoplayer2.ui.f_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$b`
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.internal.util.ActivityManager
import com.telriro.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import constraints.ConstraintsTracker
import org.apache.commons.io.function.IORunnable

class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Does nothing until holder.d holds a result. A non-null result.a is sent to each callback in
     * a copy of holder.a, taken and iterated under holder's lock, so the loop walks a fixed
     * snapshot; a null element throws NullPointerException. Otherwise result.b goes to holder.c.
     */
    private fun dispatchResult() {
        val holder = target as H_2
        val result = holder.d
        if (result != null) {
            val value = result.a
            if (value != null) {
                synchronized(holder) {
                    for (callback in ArrayList(holder.a)) {
                        callback!!.onResult(value)
                    }
                }
            } else {
                holder.c(result.b)
            }
        }
    }

    override fun run() {
        when(kind) {
            0 -> {
                val worker = target as ConstraintTrackingWorker
                // Returning here leaves worker.f untouched, so no delegate is created or started.
                if (worker.f.c is AbstractFuture.b_2) return

                val className = worker.getInputData()
                    .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val log = k_2.e()
                // A null and an empty class name take the same path: worker.f gets a_3() and no
                // delegate is created.
                if (className == null || className.isEmpty()) {
                    log.c(WorkerTags.TAG, "No worker to delegate to.")
                    val future = worker.f
                    future.i(j_2.a_2.a_3())
                    return
                }

                // The factory receives the worker's own c, and a null return is handled like a
                // missing class name.
                worker.g = worker
                    .getWorkerFactory()
                    .a(
                        worker.getApplicationContext(),
                        className,
                        worker.c
                    )
                if (worker.g == null) {
                    log.a(WorkerTags.TAG, "No worker to delegate to.")
                    val future = worker.f
                    future.i(j_2.a_2.a_3())
                    return
                }

                val workManager: t_2 = t_2.c(worker.getApplicationContext())

                val workSpecs = workManager.c.v()

                val id = worker.id.toString()
                // The spec is looked up by the worker's id string. Without it there is nothing to
                // track, so worker.f is completed as when the delegate is missing.
                val spec = workSpecs.getWorkSpec(id)
                if (spec == null) {
                    val future = worker.f
                    future.i(j_2.a_2.a_3())
                    return
                }

                val constraintsTracker = ConstraintsTracker(workManager.k, worker)
                constraintsTracker.track(listOf(spec))

                val workSpecId = worker.id.toString()
                // Constraints are checked once, at this moment, for this single spec. If they are
                // unmet, worker.f is completed with b_2(), the same result the failure path below
                // logs as a retry.
                if (!constraintsTracker.allConstraintsMet(workSpecId)) {
                    log.a(WorkerTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    val future = worker.f
                    future.i(j_2.a_2.b_2())
                    return
                }

                log.a(WorkerTags.TAG, "Constraints met for delegate $className")
                try {
                    val delegate = worker.g!!
                    val innerFuture = delegate.startWork()
                    val runnable = CallbackRunnable(0, worker, innerFuture)
                    // The continuation runs on the worker's background executor once the
                    // delegate's future finishes. It then chooses between worker.e and the
                    // delegate's result.
                    innerFuture.addListener(runnable, worker.getBackgroundExecutor())
                } catch (throwable: Throwable) {
                    val tag = WorkerTags.TAG
                    log.b(tag, "Delegated worker $className threw exception in startWork.", throwable)
                    synchronized(worker.d) {
                        if (worker.e) {
                            log.a(tag, "Constraints were unmet, Retrying.")
                            val future = worker.f
                            future.i(j_2.a_2.b_2())
                        } else {
                            val future = worker.f
                            future.i(j_2.a_2.a_3())
                        }
                    }
                }
            }
            1 -> {
                val activity = target as PhDeleteAccountActivity
                activity.finish()
            }
            2 -> {
                val toolbar = target as Toolbar
                toolbar.collapseActionView()
            }
            3 -> {
                val widget = target as c0_2
                widget.a()
            }
            4 -> {
                val client = target as androidx.room.j_2
                try {
                    val service = client.f
                    if (service != null) {
                        // Nothing happens when client.f is null. Otherwise client.d is assigned
                        // before the observer is added to client.b. A null client.e throws
                        // UninitializedPropertyAccessException, which the RemoteException handler
                        // does not catch.
                        client.d = service.h(client.g, client.a)
                        val invalidationTracker = client.b
                        val observer = client.e
                        if (observer == null) {
                            throw UninitializedPropertyAccessException(
                                "lateinit property observer has not been initialized"
                            )
                        }
                        invalidationTracker.a(observer)
                    }
                } catch (e: RemoteException) {
                    // A RemoteException is only logged, not rethrown.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            5 -> {
                dispatchResult();
            }
            6 -> {
                f_2.u(target as f_2)
            }
            7 -> {
                BottomAppBar.a(target as View)
            }
            8 -> {
                `NativeAd$b`.a(target as NativeAd)
            }
            9 -> {
                `b_2$a`.b(target as com.vungle.ads.internal.b_2)
            }
            10 -> {
                com.vungle.ads.internal.omsdk.a_2.a(target as com.vungle.ads.internal.omsdk.a_2)
            }
            11 -> {
                ActivityManager.a(target as ActivityManager)
            }
            else -> {
                // Every kind above 11 lands here.
                org.apache.commons.io.function.f_2.j(target as IORunnable)
            }
        }
    }
}
