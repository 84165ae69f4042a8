/*
 * Global error plumbing for RxJava-style code. requireScheduler returns a Callable's Scheduler and
 * rethrows failures via ExceptionHelper.wrapOrThrow. handleError normalises a throwable and offers
 * it to errorHandler if one is set; otherwise it prints the error and passes it to the current
 * thread's uncaught-exception handler.
 */
package app.rxjava;

import functions.Consumer;

import reactive.Scheduler;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

public final class RxErrorHandler {
    /**
     * Optional hook, read once per handleError call; volatile so a value set on one thread is seen
     * on others.
     */
    public static volatile Consumer<? super Throwable> errorHandler;

    public static Scheduler requireScheduler(Callable<Scheduler> callable) {
        try {
            Object scheduler = callable.call();
            kotlin.reflect.o_2.G(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler)scheduler;
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static void handleError(Throwable th) {
        Consumer errorHandler = RxErrorHandler.errorHandler;
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(th instanceof OnErrorNotImplementedException) && !(th instanceof MissingBackpressureException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof CompositeException)) {
            th = new UndeliverableException(th);
        }
        if (errorHandler != null) {
            try {
                errorHandler.accept(th);
                return;
            } catch (Throwable tx) {
                tx.printStackTrace();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, tx);
            }
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }
}
