package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import load.DecodeOptions;
import load.Decoder;

/**
 * Reads the whole stream into memory, then passes it to the ByteBuffer GIF decoder.
 */
public final class StreamGifDecoder
        implements Decoder {
    public final List<ImageHeaderParser> parsers;
    public final Decoder<ByteBuffer, GifImage> gifDecoder;
    public final com.bumptech.glide.load.engine.bitmap_recycle.b_2 bitmapPool;

    public StreamGifDecoder(ArrayList parsers, BufferGifDecoder gifDecoder, com.bumptech.glide.load.engine.bitmap_recycle.b_2 bitmapPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        InputStream iS = (InputStream) source;
        InputStream iS2 = iS;
        // Reads 16384-byte chunks. The holder starts at that capacity and grows as needed, so the
        // size of the input is bounded only by memory.
        int size = 16384;
        int bytesRead;
        ByteArrayOutputStream byteHolder = new ByteArrayOutputStream(size);
        byte[] buffer = new byte[16384];

        // Set when reading the stream fails; nothing is decoded then
        boolean s = false;
        try{
            while ((bytesRead = iS2.read(buffer)) != -1) {
                byteHolder.write(buffer, 0, bytesRead);
            }
            byteHolder.flush();
        }
        catch (IOException e){
            // Level 5 is Log.WARN.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            s = true;
        }

        // A read failure yields no bytes and decode returns null instead of throwing.
        byte[] asByteArray = s ? null : byteHolder.toByteArray();
        Resource resource = null;
        if (asByteArray != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(asByteArray);
            resource = this.gifDecoder.decode(byteBuffer, width, height, options);
        }
        return resource;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        InputStream src = (InputStream) source;
        // With animation disabled, this decoder declines the stream so that a different decoder
        // can take it.
        if ((Boolean) options.get(GifOptions.DISABLE_ANIMATION)) {
            return false;
        }
        List<ImageHeaderParser> imageParsers = this.parsers;
        com.bumptech.glide.load.engine.bitmap_recycle.b_2 pool = this.bitmapPool;
        // The header type is sniffed from the stream; only GIF is accepted.
        ImageHeaderParser.ImageType type = com.bumptech.glide.load.a_2.b(pool, src, imageParsers);

        return type == ImageHeaderParser.ImageType.GIF;
    }
}
