/*
 * Output stream that keeps nothing and only counts bytes, so it can measure how much would have
 * been written.
 */
package app.proto.encoding;

import java.io.OutputStream;

/**
 * Discards everything written to it and only counts the bytes.
 */
public final class CountingOutputStream extends OutputStream {
    /**
     * A long, so the count does not overflow past Integer.MAX_VALUE bytes.
     */
    public long bytesWritten;

    @Override
    public final void write(int b) {
        bytesWritten++;
    }

    @Override
    public final void write(byte[] bytes) {
        // A null array throws NullPointerException here, before anything is counted.
        bytesWritten += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        // Checks the range before counting. off + len < 0 catches int overflow: with off 10 and
        // len Integer.MAX_VALUE the sum wraps to a negative number, which the greater-than test
        // alone would miss.
        if (off < 0 || off > bytes.length || len < 0 || off + len > bytes.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        bytesWritten += len;
    }
}
