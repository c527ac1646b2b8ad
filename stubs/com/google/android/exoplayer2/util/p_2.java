// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.p_2 (ParsableByteArray): big-endian reads at a position.
package com.google.android.exoplayer2.util;

public final class p_2 {
    private final byte[] data;
    private int position;

    public p_2(byte[] data) {
        this.data = data;
    }

    /** Sets the read position. */
    public void J(int position) {
        this.position = position;
    }

    /** Bytes left to read. */
    public int a() {
        return data.length - position;
    }

    /** Reads an unsigned byte. */
    public int y() {
        return data[position++] & 0xFF;
    }

    /** Reads a big-endian int. */
    public int i() {
        return y() << 24 | y() << 16 | y() << 8 | y();
    }

    /** Reads length bytes into buffer at offset. */
    public void h(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
