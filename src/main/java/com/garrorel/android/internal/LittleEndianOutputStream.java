package com.garrorel.android.internal;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream wrapper that writes values in little-endian byte order.  All integer values are signed.
 */
final class LittleEndianOutputStream extends FilterOutputStream {
    /**
     * Scratch space reused by every write. Eight bytes fits the largest value, a long.
     */
    private final byte[] buffer = new byte[8];

    public LittleEndianOutputStream(OutputStream out) {
        super(out);
    }

    /** Write a 16-bit signed integer. */
    public final void writeShort(int value) throws IOException {
        // Low byte first, e.g. 0x1234 is written as 0x34, 0x12. Bits above 16 are discarded.
        buffer[0] = (byte)((value >> 0) & 255);
        buffer[1] = (byte)((value >> 8) & 255);
        out.write(buffer, 0, 2);
    }

    /** Write a 32-bit signed integer. */
    public final void writeInt(int value) throws IOException {
        buffer[0] = (byte)((value >> 0) & 255);
        buffer[1] = (byte)((value >> 8) & 255);
        buffer[2] = (byte)((value >> 16) & 255);
        buffer[3] = (byte)((value >> 24) & 255);
        out.write(buffer, 0, 4);
    }

    /** Write a 64-bit signed integer. */
    public final void writeLong(long value) throws IOException {
        // Written as two 32-bit halves, the low half first, giving eight bytes from least to most
        // significant.
        int lo = (int)value;
        buffer[0] = (byte)((lo >> 0) & 255);
        buffer[1] = (byte)((lo >> 8) & 255);
        buffer[2] = (byte)((lo >> 16) & 255);
        buffer[3] = (byte)((lo >> 24) & 255);

        int hi = (int)(value >> 32);
        buffer[4] = (byte)((hi >> 0) & 255);
        buffer[5] = (byte)((hi >> 8) & 255);
        buffer[6] = (byte)((hi >> 16) & 255);
        buffer[7] = (byte)((hi >> 24) & 255);
        out.write(buffer, 0, 8);
    }

    /** Write a string as its 16-bit byte count followed by its UTF-8 bytes. */
    public void writeString(String val) throws IOException {
        // The byte count is capped at Short.MAX_VALUE so it fits the signed 16-bit length
        // prefix.
        final byte[] bytes = val.getBytes("UTF-8");
        final int length = Math.min(bytes.length, Short.MAX_VALUE);
        writeShort(length);
        write(bytes, 0, length);
    }
}
