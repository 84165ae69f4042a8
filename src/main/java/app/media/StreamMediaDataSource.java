/*
 * Lets the platform media player read bytes by absolute offset from a seekable stream. readAt
 * seeks only when the requested offset differs from the tracked position, caps each read at what
 * the stream reports as available, and then advances the tracked position by the bytes read. Any
 * failure sets the position to -1 and reports end of data, and getSize returns -1, meaning the
 * size is unknown.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {

    public final MediaSources.SeekableStream source;
    public long position;

    public StreamMediaDataSource(MediaSources.SeekableStream source) {
        this.source = source;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            if (this.position != position) {
                // A forward jump to the current position plus the available byte count, or beyond
                // it, is reported as end of data. After a failure the position is -1, so this
                // check is skipped and a seek is always tried.
                if (this.position >= 0 && position >= this.position + source.stream.available()) {
                    return -1;
                }
                source.seek(position);
                this.position = position;
            }
            if (size > source.stream.available()) {
                size = source.stream.available();
            }
            int readBytes = source.read(buffer, offset, size);
            if (readBytes >= 0) {
                this.position += readBytes;
                return readBytes;
            }
        } catch (IOException e) {
        }
        this.position = -1;
        return -1;
    }

    @Override
    public long getSize() throws IOException {
        return -1;
    }

    @Override
    public void close() throws IOException {
        // Do nothing
    }
}
