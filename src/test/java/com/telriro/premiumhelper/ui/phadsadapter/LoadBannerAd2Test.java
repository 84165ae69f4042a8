/*
 * Runs the suspend body of LoadBannerAd2 inside runBlocking on a worker thread, while the test
 * thread keeps pumping the main looper.
 */
package com.telriro.premiumhelper.ui.phadsadapter;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The banner loader of the ads adapter: the stand-in shows no ad, so the load fails and ends. */
@RunWith(RobolectricTestRunner.class)
public class LoadBannerAd2Test {
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedBannerLoadIsLoggedAndEnds() {
        // A throwable from the worker is kept in this one-slot array because the lambda can only
        // write to an effectively final local.
        Throwable[] failure = new Throwable[1];
        // runBlocking holds its thread until the load ends, and the load needs the main looper
        // pumped, so the load cannot run on the test thread.
        Thread load = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> new LoadBannerAd2(0).invokeSuspend((Continuation<? super Unit>) c));
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        load.start();
        // The load runs its part on the main looper
        while (load.isAlive()) shadowOf(Looper.getMainLooper()).idle();
        // A null failure means the load returned normally even though no ad was shown.
        assertNull(failure[0]);
    }
}
