/*
 * Decodes GIFs from an InputStream by copying the whole stream into memory. It then wraps the
 * bytes in a ByteBuffer and delegates to the ByteBuffer GIF decoder with the same size and
 * options. handles gates this step: it refuses when DISABLE_ANIMATION is set and otherwise accepts
 * only streams that the header parsers identify as GIF. A read error is logged and yields a null
 * resource rather than an exception.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder
        implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // Copying happens in 16 KiB chunks. The holder's 16384 is only its initial capacity and
        // grows as needed, so a 40000-byte stream could arrive as reads of 16384, 16384 and 7232
        // bytes.
        int size = 16384;
        int bytesRead;
        ByteArrayOutputStream byteHolder = new ByteArrayOutputStream(size);
        byte[] buffer = new byte[16384];

        // Set when reading the stream fails; nothing is decoded then
        boolean readFailed = false;
        try{
            while ((bytesRead = stream.read(buffer)) != -1) {
                // Only bytesRead bytes are written, so a short final read does not copy stale data
                // left in the buffer.
                byteHolder.write(buffer, 0, bytesRead);
            }
            byteHolder.flush();
        }
        catch (IOException e){
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            readFailed = true;
        }

        byte[] asByteArray = readFailed ? null : byteHolder.toByteArray();
        Resource resource = null;
        if (asByteArray != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(asByteArray);
            resource = this.gifDecoder.decode(byteBuffer, width, height, options);
        }
        return resource;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream src = (InputStream) source;
        // Checked before the header parsers run, so with animation disabled the stream is never
        // inspected.
        if (options.get(GifOptions.DISABLE_ANIMATION)) {
            return false;
        }
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(this.parsers, src, this.arrayPool);

        return type == ImageHeaderParser.ImageType.GIF;
    }
}
