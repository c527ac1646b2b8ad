// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.ParsableByteArray: big-endian reads at a position.
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    /** Sets the read position. */
    public void setPosition(int position) {
        // Unchecked here, unlike ExoPlayer, which rejects out-of-range positions.
        this.position = position;
    }

    /** Bytes left to read. */
    public int bytesLeft() {
        return data.length - position;
    }

    /** Reads an unsigned byte. */
    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /** Reads a big-endian int. */
    public int readInt() {
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    /** Reads length bytes into buffer at offset. */
    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
