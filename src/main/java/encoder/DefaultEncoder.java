/*
 * Encodes characters in a C40-style mode until the look-ahead prefers another mode or the input
 * ends. encode gathers the values of each character, flushes every complete set of three as two
 * codewords, and checks the mode only at those points. endEncoding then deals with a partial set
 * and decides whether to write the unlatch. Subclasses supply the character values and the mode
 * number, and the packing and ending are shared.
 */
package encoder;

import datamatrix.EncoderContext;
import datamatrix.EncodingStep;
import util.EncodationUtils;

/**
 * Base of the C40 family (C40, Text, X12): characters become values 0 to 39 and every three
 * values are packed into two codewords. Subclasses give the mode number and the character values.
 */
public abstract class DefaultEncoder implements EncodingStep {

    /** Unlatch codeword: back to ASCII encodation. */
    private static final char UNLATCH = '\u00fe';

    /** The value the subclass passes to the constructor (X12Encoder passes 4); encoding does not read it. */
    public final int variant;

    public DefaultEncoder(int variant) {
        this.variant = variant;
    }

    /** The encodation mode number of this encoder as EncodationUtils.lookAhead counts them. */
    public abstract int getEncodingMode();

    /** Appends the values of c to sb and returns how many were appended. */
    public abstract int encodeChar(char c, StringBuilder sb);

    @Override
    public void encode(EncoderContext ctx) {
        StringBuilder buffer = new StringBuilder();
        while (ctx.hasMoreChars()) {
            char c = ctx.peekChar();
            // The position moves past the character before it is encoded, which lets endEncoding
            // step back onto it later.
            ++ctx.position;
            encodeChar(c, buffer);
            // Triplets are written, and the mode may change, only where a character ends a triplet.
            if (buffer.length() % 3 == 0) {
                // At a boundary the buffer holds a multiple of three values, so this empties it.
                while (buffer.length() > 0) {
                    writeTriplet(ctx, buffer);
                }
                if (EncodationUtils.lookAhead(ctx.message, ctx.position, getEncodingMode())
                        != getEncodingMode()) {
                    // The break leaves ctx.position on the first character not yet encoded, and
                    // endEncoding then finds an empty buffer.
                    ctx.encodingMode = 0;
                    break;
                }
            }
        }
        endEncoding(ctx, buffer);
    }

    /** Packs the first three values of sb into two codewords and removes them from sb. */
    public void writeTriplet(EncoderContext ctx, StringBuilder sb) {
        // Values 3, 4, 5 give 4800 + 160 + 5 + 1 = 4966, written as 19 and 102; the largest
        // triplet 39, 39, 39 gives 64000, written as 250 and 0, so the first codeword never
        // exceeds 250.
        int v = 1600 * sb.charAt(0) + 40 * sb.charAt(1) + sb.charAt(2) + 1;
        ctx.appendChar((char) (v / 256));
        ctx.appendChar((char) (v % 256));
        sb.delete(0, 3);
    }

    /**
     * Writes what is left in the buffer and returns to ASCII. While a single value is left over,
     * characters go back to ASCII encodation one by one; two values are padded with Shift 1 (0) to
     * a triplet. The unlatch is left out only when the symbol is full, or when exactly one
     * character and one codeword remain (the unlatch is then implied).
     */
    public void endEncoding(EncoderContext ctx, StringBuilder buffer) {
        // For example, with two values buffered, a last character worth two values makes four;
        // stepping back drops those two, leaving two to pad, and that character is left at
        // ctx.position to be encoded again.
        while (buffer.length() % 3 == 1) {
            --ctx.position;
            int size = encodeChar(ctx.peekChar(), new StringBuilder());
            buffer.setLength(buffer.length() - size);
        }
        if (buffer.length() % 3 == 2) {
            // One zero value completes the triplet, so writeTriplet below always has three values.
            buffer.append('\0');
        }
        while (buffer.length() > 0) {
            writeTriplet(ctx, buffer);
        }
        // Called before ctx.symbolInfo is read, so available is measured against the symbol as
        // updated after the last triplets.
        ctx.updateSymbolInfoForCodewords();
        int available = ctx.symbolInfo.dataCapacity - ctx.codewordCount();
        int remaining = ctx.remainingLength();
        // A character below 128 fits in a single codeword, which is what lets it fill the one
        // codeword that is left.
        boolean impliedUnlatch = remaining == 1 && available == 1 && ctx.peekChar() < 128;
        if (!(remaining == 0 && available == 0) && !impliedUnlatch) {
            ctx.appendChar(UNLATCH);
        }
        if (ctx.encodingMode < 0) {
            ctx.encodingMode = 0;
        }
    }
}
