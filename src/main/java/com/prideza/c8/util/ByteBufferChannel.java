package com.prideza.c8.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Exposes one ByteBuffer as a channel; reads and writes share its single position.
 */
public final class ByteBufferChannel implements ReadableByteChannel, WritableByteChannel {
    public static ByteBufferChannel wrap(ByteBuffer b) {
        return new ByteBufferChannel(b);
    }

    private final ByteBuffer buffer;

    /**
     * Starts at position 0 and keeps the limit as given.
     */
    private ByteBufferChannel(ByteBuffer b) {
        ((Buffer) b).rewind();
        buffer = b;
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

    @Override
    public final void close() {
    }

    @Override
    public final int read(ByteBuffer b) {
        final int initialSize = buffer.remaining();
        final int initialTarget = b.remaining();
        // Bytes copied equal the smaller remaining count, so it is computed before the copy. With
        // nothing left to read, the end of the stream is -1.
        int count = initialSize == 0 ? -1 : Math.min(initialSize, initialTarget);
        while (b.remaining() > 0 && buffer.remaining() > 0) {
            b.put(buffer.get());
        }
        return count;
    }

    @Override
    public final int write(ByteBuffer b) {
        int count = b.remaining();
        // Throws BufferOverflowException, copying nothing, if b holds more bytes than this buffer
        // has room for.
        buffer.put(b);
        return count;
    }
}
