/*
 * Runs X12Encoder on a fresh EncoderContext, with mode 1 for X12 and 0 for Text as the cases show.
 * It checks the codewords written and where the encoder stopped: full triplets, shifted and padded
 * Text values, characters handed back to ASCII, and an unlatch either written or left implied by
 * the symbol's remaining space.
 */
package datamatrix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class X12EncoderTest {

    private static EncoderContext run(int mode, String msg) {
        EncoderContext ctx = new EncoderContext(msg);
        new X12Encoder(mode).encode(ctx);
        return ctx;
    }

    private static String codewords(EncoderContext ctx) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ctx.codewords.length(); i++) {
            // Codewords are chars, and each is printed as its number, separated by single spaces.
            sb.append(i > 0 ? " " : "").append((int) ctx.codewords.charAt(i));
        }
        return sb.toString();
    }

    @Test
    public void packsTripletsInX12AndText() {
        // X12: A,B,* = 14,15,1: 1600*14 + 40*15 + 1 + 1 = 23002 = 89*256 + 218;
        // 1,2,> = 5,6,2: 8000 + 240 + 2 + 1 = 8243 = 32*256 + 51. 4 codewords, 12x12 holds 5: 254.
        assertEquals("89 218 32 51 254", codewords(run(1, "AB*12>")));
        // Text: H = Shift 2 (2), 8; e = 18: 3200 + 320 + 18 + 1 = 3539 = 13*256 + 211;
        // l,l = 25,25 padded with Shift 1 (0): 40000 + 1000 + 0 + 1 = 41001 = 160*256 + 41; 254.
        assertEquals("13 211 160 41 254", codewords(run(0, "Hell")));
        // Text: a,b,c = 14,15,16: 22400 + 600 + 16 + 1 = 23017 = 89*256 + 233. F (2,6) would leave
        // a lone value, so it goes back to ASCII; d,e = 17,18 padded: 27200 + 720 + 1 = 27921 =
        // 109*256 + 17. One codeword of 5 is left for F: the unlatch is implied.
        EncoderContext ctx = run(0, "abcdeF");
        assertEquals("89 233 109 17", codewords(ctx));
        // position 5 means F is left for the ASCII encoder.
        assertEquals(5, ctx.position);
        // Text: a = 14, é = Upper Shift (1, 30) then i = 22: four values. Giving é back leaves one,
        // so a goes back too: only the unlatch is written.
        ctx = run(0, "a\u00e9");
        assertEquals("254", codewords(ctx));
        // position 0 means the whole input, a included, is left unencoded.
        assertEquals(0, ctx.position);
    }

    @Test(expected = IllegalArgumentException.class)
    public void x12RejectsLowercase() {
        // c lies outside the X12 set, so encoding throws IllegalArgumentException.
        run(1, "ABc");
    }

    @Test
    public void x12ReturnsToAscii() {
        // Look-ahead after ABC on "abcd" (in twelfths): ASCII 60, Text 56, C40 88, X12 160;
        // rounded up ASCII 5 <= Text 5, so ASCII: unlatch, 4 characters left.
        EncoderContext ctx = run(1, "ABCabcd");
        assertEquals("89 233 254", codewords(ctx));
        assertEquals(3, ctx.position);
        // encodingMode 0 shows the context was switched back to ASCII.
        assertEquals(0, ctx.encodingMode);
        // D alone fits the last codeword of 10x10 (3 data codewords): unlatch implied.
        ctx = run(1, "ABCD");
        assertEquals("89 233", codewords(ctx));
        assertEquals(3, ctx.position);
        assertEquals(0, ctx.encodingMode);
        // D,E leave two characters for ASCII: unlatch.
        ctx = run(1, "ABCDE");
        assertEquals("89 233 254", codewords(ctx));
        assertEquals(3, ctx.position);
    }
}
