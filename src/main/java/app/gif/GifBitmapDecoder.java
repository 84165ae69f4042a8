package app.gif;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import decoder.FrameDecoder;
import load.DecodeOptions;
import load.Decoder;

/**
 * Turns a FrameDecoder into a pooled bitmap resource for its next frame.
 */
public final class GifBitmapDecoder
        implements Decoder {

    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // The requested width, height and options are ignored here.
        Resource resource = BitmapResource.obtain(((FrameDecoder) source).getNextFrame(), this.bitmapPool);
        return resource;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        FrameDecoder src = (FrameDecoder) source;
        return true;
    }
}
