/*
 * Shared main-looper Handler for posting work to the main thread, plus a check whether the caller
 * is on it.
 */
package app.util2

import android.os.Handler
import android.os.Looper

internal object MainThreads {

  val mainHandler = Handler(Looper.getMainLooper())

  val isMainThread get() = Thread.currentThread() == Looper.getMainLooper().thread

}
