/*
 * Decoding primitives over a ByteArrayReader: each read advances its position and checks it
 * against its limit. Integers are read as little-endian base-128 varints, optionally
 * zigzag-decoded. A string is a varint length followed by that many UTF-8 bytes, and a double is
 * eight little-endian bytes.
 */
package app.selfupdate;

import java.nio.charset.StandardCharsets;

/**
 * Reads thrift's compact protocol from a byte array: field headers (a delta to the last field id
 * and a type in one byte), zigzag varint integers, length-prefixed strings, and list headers.
 */
public final class DecodeProtocol {
    public static final int STOP = 0;
    public static final int BOOLEAN_TRUE = 1;
    public static final int BOOLEAN_FALSE = 2;
    public static final int BYTE = 3;
    public static final int I16 = 4;
    public static final int I32 = 5;
    public static final int I64 = 6;
    public static final int DOUBLE = 7;
    public static final int BINARY = 8;
    public static final int LIST = 9;
    public static final int SET = 10;
    public static final int MAP = 11;

    private final ByteArrayReader reader;

    public DecodeProtocol(ByteArrayReader reader) {
        this.reader = reader;
    }

    public int readByte() throws DecodeException {
        if (reader.position >= reader.limit) {
            throw new DecodeException("Unexpected end of payload at " + reader.position);
        }
        // Masked to 0..255, so the byte 0xF0 reads as 240 rather than -16.
        return reader.data[reader.position++] & 0xFF;
    }

    public long readVarint() throws DecodeException {
        long value = 0;
        // At most ten bytes are read for 64 bits, and each contributes its low seven bits. For
        // example, bytes 0xAC 0x02 give 44 + 2*128 = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new DecodeException("Varint too long");
    }

    /** A zigzag varint as a signed number. */
    public long readZigzag() throws DecodeException {
        long n = readVarint();
        // Zigzag maps 0, 1, 2, 3 to 0, -1, 1, -2. For n = 3, (3>>>1) ^ -(1) = 1 ^ -1 = -2.
        return (n >>> 1) ^ -(n & 1);
    }

    public String readString() throws DecodeException {
        int length = (int) readVarint();
        // The length must fit in the bytes left before limit, so a declared length of 10 with 4
        // bytes left is rejected before any copy is made.
        if (length < 0 || length > reader.limit - reader.position) {
            throw new DecodeException("Bad string length " + length);
        }
        String value = new String(reader.data, reader.position, length, StandardCharsets.UTF_8);
        reader.position += length;
        return value;
    }

    public double readDouble() throws DecodeException {
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            // Byte i fills bits 8i through 8i+7, so the first byte read is the least significant.
            bits |= (long) readByte() << (8 * i);
        }
        return Double.longBitsToDouble(bits);
    }
}
