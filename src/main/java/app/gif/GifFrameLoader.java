/*
 * Drives GIF playback one frame at a time. loadNextFrame reads the delay, advances the
 * FrameDecoder and hands a new DelayTarget to the bitmap request builder. When a bitmap arrives,
 * the target posts itself to a main-looper Handler at its due time. FrameHandler then passes it to
 * onFrameReady, which makes it current, notifies the callbacks, releases the previous target and
 * asks for the next frame. The isRunning, isLoadPending and isCleared flags gate this loop, and
 * pendingTarget parks a frame that arrives while stopped.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;

import bitmap.BitmapTransform;
import decoder.FrameDecoder;
import decoder.StandardFrameDecoder;
import load.Transform;
import signature.ValueKey;
import target.ResourceTarget;
import util.BitmapUtils;

public final class GifFrameLoader {
    public final ArrayList callbacks;
    public final FrameDecoder gifDecoder;
    public final BitmapPool bitmapPool;
    public final Handler handler;
    public boolean isRunning;
    /**
     * True from the moment a frame request is issued until onFrameReady runs, so at most one frame
     * load is in flight.
     */
    public boolean isLoadPending;
    public boolean isCleared;
    public com.bumptech.glide.i_2<Bitmap> requestBuilder;
    /**
     * current is the frame on display, next the one last requested, and pendingTarget a finished
     * frame held back because playback was not running.
     */
    public DelayTarget current;
    public DelayTarget next;
    public DelayTarget pendingTarget;
    /**
     * Shown until the first decoded frame replaces it, then put back into the bitmap pool.
     */
    public Bitmap firstFrame;
    public Transform<Bitmap> transformation;
    public int width;
    public int height;
    public int byteSize;
    public final com.bumptech.glide.j_2 requestManager;

    public static final class DelayTarget
            extends ResourceTarget<Bitmap> {
        public final int index;
        public final Handler handler;
        /**
         * Measured on the SystemClock.uptimeMillis clock, the same clock that
         * Handler.sendMessageAtTime expects.
         */
        public final long targetTime;
        public Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void onResourceReady(Object resource) {
            this.resource = (Bitmap) resource;
            Message m = this.handler.obtainMessage(1, (Object) this);
            // If the bitmap arrives after targetTime, the message is handled as soon as the looper
            // reaches it. Otherwise the frame waits out the rest of its delay.
            this.handler.sendMessageAtTime(m, this.targetTime);
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
            // With resource null, onFrameReady skips the swap for this target but still continues
            // the loop.
            this.resource = null;
        }
    }

    public interface FrameCallback {
        void onFrameAvailable();
    }

    public GifFrameLoader(com.bumptech.glide.b_2 glide, StandardFrameDecoder gifDecoder, int width, int height, BitmapTransform transformation,
                          Bitmap firstFrame) {
        BitmapPool pool = glide.c;
        ContextWrapper glideContext = glide.e;
        com.bumptech.glide.j_2 manager = com.bumptech.glide.b_2.e(glideContext.getBaseContext());
        com.bumptech.glide.j_2 bitmapManager = com.bumptech.glide.b_2.e(glideContext.getBaseContext());
        com.bumptech.glide.i_2 bitmapBuilder = (new com.bumptech.glide.i_2<>(bitmapManager.c, bitmapManager, Bitmap.class, bitmapManager.d))
                .a(com.bumptech.glide.j_2.m);
        com.bumptech.glide.i_2 builder = bitmapBuilder.a(((com.bumptech.glide.request.e_2) ((com.bumptech.glide.request.e_2) (new com.bumptech.glide.request.e_2())
                .e(com.bumptech.glide.load.engine.i_2.a).s()).o()).i(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = manager;
        // Bound to the main looper, so onFrameReady, the frame callbacks and target releases all
        // run on the main thread.
        Handler frameHandler = new Handler(Looper.getMainLooper(), new FrameHandler());
        this.bitmapPool = pool;
        this.handler = frameHandler;
        this.requestBuilder = builder;
        this.gifDecoder = gifDecoder;
        // This must come after requestBuilder is assigned, because setFrameTransformation extends
        // that builder.
        this.setFrameTransformation(transformation, firstFrame);
    }

    public final void loadNextFrame() {
        // Nothing starts while stopped or while a load is already outstanding.
        if (!this.isRunning || this.isLoadPending) {
            return;
        } else if (this.pendingTarget != null) {
            DelayTarget target = this.pendingTarget;
            this.pendingTarget = null;
            this.onFrameReady(target);
        } else {
            this.isLoadPending = true;
            FrameDecoder decoder = this.gifDecoder;
            // The delay is read before advance, so it belongs to the frame being left. For
            // example, with uptime 10000 and a delay of 80, the next frame is due at 10080.
            int duration = decoder.getNextDelay();
            long targetTime = SystemClock.uptimeMillis() + duration;
            decoder.advance();
            // Read after advance, so the target records the index of the frame it will hold.
            int index = decoder.getCurrentFrameIndex();
            this.next = new DelayTarget(handler, index, targetTime);
            com.bumptech.glide.i_2<Bitmap> builder = this.requestBuilder;
            // Each request gets a fresh ValueKey built from a random number, so no two frame
            // requests carry the same key.
            com.bumptech.glide.i_2<Bitmap> signedBuilder = builder.a((com.bumptech.glide.request.e_2) (new com.bumptech.glide.request.e_2())
                    .n(new ValueKey(Math.random())));
            com.bumptech.glide.i_2<Bitmap> loadBuilder = signedBuilder.z(decoder);
            loadBuilder.y(this.next, loadBuilder);
        }
    }

    public final void onFrameReady(DelayTarget delayTarget){
        isLoadPending = false;
        // After clearing, a late frame is never shown. Its target goes straight to message 2.
        if(isCleared) {
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        } else if (!isRunning) {
            // The frame is kept, and loadNextFrame delivers it once playback runs again.
            pendingTarget = delayTarget;
            return;
        } else {
            if (delayTarget.resource != null) {
                if (this.firstFrame != null) {
                    bitmapPool.put(this.firstFrame);
                    this.firstFrame = null;
                }

                DelayTarget previous = this.current;
                this.current = delayTarget;
                ArrayList frameCallbacks = this.callbacks;

                // Iterating from the end means a callback that removes itself during the loop does
                // not shift the callbacks still to be called.
                for (int i = frameCallbacks.size() - 1; i >= 0; --i) {
                    FrameCallback callback = (FrameCallback) frameCallbacks.get(i);
                    callback.onFrameAvailable();
                }

                // The old target is released only after every callback has been told about the new
                // frame.
                if (previous != null) {
                    handler.obtainMessage(2, previous).sendToTarget();
                }
            }

            // This runs even when resource was null, so one failed frame does not stop the
            // animation.
            loadNextFrame();

            return;
        }

    }

    public final void setFrameTransformation(Transform<Bitmap> transformation, Bitmap firstFrame) {
        kotlinx.serialization.f_2.i(transformation, "Argument must not be null");
        this.transformation = transformation;
        kotlinx.serialization.f_2.i(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;
        // The transformation is added to the builder, so every later frame request applies it.
        requestBuilder = requestBuilder.a(new com.bumptech.glide.request.e_2()
                .q(transformation,  true));
        // The size fields come from the first frame.
        byteSize = BitmapUtils.getByteSize(firstFrame);
        width = firstFrame.getWidth();
        height = firstFrame.getHeight();
    }

    // Message 1 delivers a loaded frame, message 2 clears a finished target
    public final class FrameHandler
            implements android.os.Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // Only message 1 reports itself as handled. Message 2 and any other code return false.
            if (message.what == 1) {
                GifFrameLoader.this.onFrameReady((DelayTarget) message.obj);
                return true;
            } else {
                if (message.what == 2) {
                    DelayTarget target = (DelayTarget) message.obj;
                    GifFrameLoader.this.requestManager.i(target);
                }

                return false;
            }
        }
    }
}
