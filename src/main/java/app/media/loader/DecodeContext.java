/*
 * Groups the decoder registry, content resolver, image header parsers and a bitmap_recycle object
 * so code that decodes images can receive them as one value.
 */
package app.media.loader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class DecodeContext {
    public final DecoderRegistry decoderRegistry;
    public final ContentResolver contentResolver;
    public final com.bumptech.glide.load.engine.bitmap_recycle.b_2 bitmapPool;
    public final List<ImageHeaderParser> imageHeaderParsers;

    /**
     * The raw ArrayList is stored by reference, so later changes to that list show through
     * imageHeaderParsers.
     */
    public DecodeContext(ArrayList imageHeaderParsers, DecoderRegistry decoderRegistry, com.bumptech.glide.load.engine.bitmap_recycle.b_2 bitmapPool, ContentResolver contentResolver) {
        this.decoderRegistry = decoderRegistry;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.imageHeaderParsers = imageHeaderParsers;
    }
}
