// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): a growable byte buffer
// with a write and a read position. writeInt/readInt keep netty's ByteBuf names.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_9129 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public void writeInt(int value) {
        if (writerIndex + 4 > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + 4));
        }
        for (int shift = 24; shift >= 0; shift -= 8) {
            bytes[writerIndex++] = (byte) (value >>> shift);
        }
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (bytes[readerIndex++] & 0xFF);
        }
        return value;
    }

    /** writeString. */
    public class_9129 method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        // Writes the length as a four-byte int and sets no length limit; Minecraft's writeString
        // uses a VarInt prefix and rejects strings over 32767 characters.
        writeInt(utf8.length);
        if (writerIndex + utf8.length > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + utf8.length));
        }
        System.arraycopy(utf8, 0, bytes, writerIndex, utf8.length);
        writerIndex += utf8.length;
        return this;
    }

    /** readString. */
    public String method_19772() {
        int length = readInt();
        if (readerIndex + length > writerIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
        String value = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return value;
    }
}
