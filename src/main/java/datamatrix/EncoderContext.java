/*
 * Holds the mutable state shared by encoding steps for one message. This is the message as one
 * char per ISO-8859-1 byte, a read position and the codewords emitted so far. It also holds the
 * chosen symbol size and the current encodation mode. Steps advance position, append codewords and
 * call updateSymbolInfo so that symbolInfo always has room for what has been written.
 */
package datamatrix;

import plan.EncodingPlan;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {

    public EncodingPlan encodingPlan;
    public EncodingPlan fallbackPlan;
    /**
     * Index of the next unread message char; steps advance it and may move it back.
     */
    public int position;

    public SymbolInfo symbolInfo;
    /**
     * Count of chars at the end of message that hasMoreChars and remainingLength treat as absent.
     * For example, length 10, padding 2 and position 5 leave 3 remaining.
     */
    public int trailingPadding;
    public final String message;
    public ShapeHint shapeHint;
    public final StringBuilder codewords;
    /**
     * -1 means no mode has been chosen yet.
     */
    public int encodingMode;

    public final int remainingLength() {
        return message.length() - trailingPadding - position;
    }

    public final void updateSymbolInfo(int len) {
        // The symbol only grows: a new lookup happens when none is set yet or when len exceeds its
        // data capacity.
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(len, shapeHint, encodingPlan, fallbackPlan);
        }
    }

    /**
     * Initialize the encoder context
     *
     * @param msg the message to encode
     */
    public EncoderContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            char c = (char) (b & 0xff);
            // Java encodes an unmappable char as '?', and ISO-8859-1 is one byte per char. So a
            // '?' whose source char at the same index is not '?' marks a char that cannot be
            // encoded.
            if (c == '?' && msg.charAt(sb.length()) != '?') {
                throw new IllegalArgumentException(
                        "Message contains characters outside ISO-8859-1 encoding."
                );
            }
            sb.append(c);
        }
        message = sb.toString();
        shapeHint = ShapeHint.FORCE_NONE;
        codewords = new StringBuilder(msg.length());
        encodingMode = -1;
    }

    public final int codewordCount() {
        return codewords.length();
    }

    /**
     * Returns the current character in the message at the current position.
     *
     * @return the current character in the message
     */

    public final char peekChar() {
        return message.charAt(position);
    }

    public final boolean hasMoreChars() {
        return position < message.length() - trailingPadding;
    }


    public final void updateSymbolInfoForCodewords() {
        updateSymbolInfo(codewordCount());
    }

    public final void appendChar(char c) {
        codewords.append(c);
    }

    public final void appendString(String str) {
        codewords.append(str);
    }
}
