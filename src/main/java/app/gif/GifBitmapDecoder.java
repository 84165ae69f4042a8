/*
 * Adapts a GifDecoder for Glide. decode returns the decoder's next frame bitmap wrapped in a
 * BitmapResource tied to the injected pool, and handles returns true for any GifDecoder source.
 */
package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * Turns a GifDecoder into a pooled bitmap resource for its next frame.
 */
public final class GifBitmapDecoder
        implements ResourceDecoder {

    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        // Width, height and options are ignored. The bitmap comes straight from the decoder, and
        // wrapping it with the pool lets it go back there when the resource is recycled.
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.bitmapPool);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        GifDecoder src = (GifDecoder) source;
        return true;
    }
}
