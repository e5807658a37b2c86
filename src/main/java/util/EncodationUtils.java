/*
 * lookAhead walks the rest of the message once, adding each character's cost in every encodation
 * to a running table. It stops when one mode leads by the margins tested from the fourth character
 * on, or at the end by comparing rounded totals. ceil and minOther serve those comparisons, and
 * the isNative tests pick each character's cost.
 */
package util;

/**
 * Data Matrix encodation helpers: the look-ahead test of ISO/IEC 16022 annex P.
 * Modes: 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256.
 */
public final class EncodationUtils {

    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;

    // Counts are kept in twelfths of a codeword so that the 1/2, 1/3 and 1/4 steps stay exact.
    private static final int ONE = 12;

    private EncodationUtils() {
    }

    /**
     * Runs the look-ahead test from position and returns the encodation the remaining characters
     * should use next, starting from currentMode.
     */
    public static int lookAhead(CharSequence msg, int position, int currentMode) {
        // Starting in ASCII, every other mode begins one codeword behind, and Base 256 a quarter
        // more. Starting elsewhere, ASCII begins one behind, the rest two, and the current mode at
        // nothing.
        int[] counts;
        if (currentMode == ASCII) {
            counts = new int[]{0, ONE, ONE, ONE, ONE, ONE + 3};
        } else {
            counts = new int[]{ONE, 2 * ONE, 2 * ONE, 2 * ONE, 2 * ONE, 2 * ONE + 3};
            // A currentMode above 5 or below 0 throws here, since the mode numbers are indexes
            // into counts.
            counts[currentMode] = 0;
        }
        int processed = 0;
        while (true) {
            // position must not exceed msg.length(): only equality ends the loop, so a larger
            // value reaches charAt and throws. With nothing left, the starting table returns
            // currentMode; from Text, {12, 24, 0, 24, 24, 27} leaves Text alone at 0.
            if (position + processed == msg.length()) {
                for (int i = 0; i < counts.length; i++) {
                    counts[i] = ceil(counts[i]);
                }
                if (counts[ASCII] <= minOther(counts, ASCII)) {
                    return ASCII;
                }
                // Each of these needs a strictly lower total than all others, so when none has one
                // C40 is returned.
                for (int mode : new int[]{BASE256, EDIFACT, TEXT, X12}) {
                    if (counts[mode] < minOther(counts, mode)) {
                        return mode;
                    }
                }
                return C40;
            }
            char c = msg.charAt(position + processed);
            processed++;
            boolean extended = c > 127;

            // Two digits share one ASCII codeword. A non-digit first rounds a pending half up, so
            // "1a" costs 6, then ceil(6) + 12 = 24.
            if (c >= '0' && c <= '9') {
                counts[ASCII] += ONE / 2;
            } else {
                counts[ASCII] = ceil(counts[ASCII]) + (extended ? 2 * ONE : ONE);
            }
            // In twelfths, 8 is 2/3 of a codeword, 16 is 4/3 and 32 is 8/3. X12 and EDIFACT charge
            // 40 or 52 and 39 or 51 outside their native sets, the larger for characters above
            // 127.
            counts[C40] += isNativeC40(c) ? 8 : extended ? 32 : 16;
            counts[TEXT] += isNativeText(c) ? 8 : extended ? 32 : 16;
            counts[X12] += isNativeX12(c) ? 8 : extended ? 52 : 40;
            counts[EDIFACT] += c >= ' ' && c <= '^' ? 9 : extended ? 51 : 39;
            counts[BASE256] += ONE;

            // Early decisions wait for four characters and need a full codeword lead. From ASCII
            // on "1234": ASCII 24, C40, Text and X12 44, EDIFACT 48, Base 256 63; since 24 + 12 <=
            // 44, ASCII wins.
            if (processed >= 4) {
                if (counts[ASCII] + ONE <= minOther(counts, ASCII)) {
                    return ASCII;
                }
                // Four characters above 127, starting from ASCII, give ASCII 96 and Base 256 63;
                // since 63 + 12 = 75 <= 96, Base 256 wins.
                if (counts[BASE256] + ONE <= counts[ASCII]
                        || counts[BASE256] + ONE < minOther(counts, BASE256)) {
                    return BASE256;
                }
                for (int mode : new int[]{EDIFACT, TEXT, X12}) {
                    if (counts[mode] + ONE < minOther(counts, mode)) {
                        return mode;
                    }
                }
                // C40 must lead ASCII, Base 256, EDIFACT and Text by a full codeword, while X12 is
                // compared without the margin; if X12 is still lower, the loop reads on.
                int c40 = counts[C40] + ONE;
                if (c40 < counts[ASCII] && c40 < counts[BASE256] && c40 < counts[EDIFACT]
                        && c40 < counts[TEXT]) {
                    if (counts[C40] < counts[X12]) {
                        return C40;
                    }
                    if (counts[C40] == counts[X12]) {
                        // X12 wins if a terminator, separator or subelement separator comes
                        // before the first character X12 cannot hold.
                        for (int p = position + processed; p < msg.length(); p++) {
                            char next = msg.charAt(p);
                            if (next == '\r' || next == '*' || next == '>') {
                                return X12;
                            }
                            if (!isNativeX12(next)) {
                                break;
                            }
                        }
                        // Reaching a character X12 cannot hold, or the end of the message, without
                        // seeing any of the three gives C40.
                        return C40;
                    }
                }
            }
        }
    }

    /** Throws for a character the current encodation cannot hold. */
    public static void illegalCharacter(char c) {
        // For example, 'c' gives "Illegal character: c (0x63)".
        throw new IllegalArgumentException(
                "Illegal character: " + c + " (0x" + Integer.toHexString(c) + ")");
    }

    /**
     * Rounds up to a multiple of ONE: 0 stays 0, 6 and 12 both give 12, and 13 gives 24.
     */
    private static int ceil(int count) {
        return (count + ONE - 1) / ONE * ONE;
    }

    private static int minOther(int[] counts, int mode) {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < counts.length; i++) {
            if (i != mode) {
                min = Math.min(min, counts[i]);
            }
        }
        return min;
    }

    private static boolean isNativeC40(char c) {
        return c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z';
    }

    private static boolean isNativeText(char c) {
        return c == ' ' || c >= '0' && c <= '9' || c >= 'a' && c <= 'z';
    }

    private static boolean isNativeX12(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9'
                || c >= 'A' && c <= 'Z';
    }
}
