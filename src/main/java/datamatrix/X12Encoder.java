package datamatrix;

import util.EncodationUtils;
import encoder.DefaultEncoder;

/**
 * Text (mode 0) and ANSI X12 (mode 1) encoder
 *
 */
public final class X12Encoder extends DefaultEncoder {


    public X12Encoder(int mode) {
        super(4);
        this.mode = mode;
    }

    @Override
    public final int getEncodingMode() {
        switch (mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (mode) {
            case 0: {
                int ptr = 0;
                if (c == ' ') {
                    sb.append('\u0003');
                    ++ptr;
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 48 + 4));
                    ++ptr;
                } else if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 97 + 14));
                    ++ptr;
                } else {
                    if (c < ' ') {
                        sb.append('\u0000');
                        sb.append(c);
                        ptr += 2;
                    } else if (c >= '!' && c <= '/') {
                        sb.append('\u0001');
                        sb.append((char) (c - 33));
                        ptr += 2;
                    } else if (c >= ':' && c <= '@') {
                        sb.append('\u0001');
                        sb.append((char) (c - 58 + 15));
                        ptr += 2;
                    } else if (c >= '[' && c <= '_') {
                        sb.append('\u0001');
                        sb.append((char) (c - 91 + 22));
                        ptr += 2;
                    } else if (c == '`') {
                        sb.append('\u0002');
                        sb.append((char) (c - 96));
                        ptr += 2;
                    } else if (c >= 'A' && c <= 'Z') {
                        sb.append('\u0002');
                        sb.append((char) (c - 65 + 1));
                        ptr += 2;
                    } else if (c >= '{' && c <= '\u007f') {
                        sb.append('\u0002');
                        sb.append((char) (c - 123 + 27));
                        ptr += 2;
                    } else {
                        sb.append("\u0001\u001e"); //Shift 2, Upper Shift
                        ptr += 2;
                        ptr += encodeChar((char) (c - 128), sb);
                    }
                }
                return ptr;
            }
            default: {
                int result = 1;
                char crnt1;
                switch (c) {
                    case '\r':
                        crnt1 = '\0';
                        break;
                    case '*':
                        crnt1 = '\u0001';
                        break;
                    case '>':
                        crnt1 = '\u0002';
                        break;
                    case ' ':
                        crnt1 = '\u0003';
                        break;
                    default: {
                        if (c >= '0' && c <= '9') {
                            crnt1 = (char) (c - 48 + 4);
                        } else if (c >= 'A' && c <= 'Z') {
                            crnt1 = (char) (c - 65 + 14);
                        } else {
                            EncodationUtils.illegalCharacter(c);
                            result = -1;
                            crnt1 = ' ';
                        }
                        break;
                    }
                }
                sb.append(crnt1);
                return result;
            }
        }
    }

    @Override
    public final void encode(EncoderContext ctx) {
        switch (mode) {
            case 1: {
                StringBuilder buffer = new StringBuilder();
                int newMode;
                while (ctx.hasMoreChars()) {
                    char c = ctx.peekChar();
                    ++ctx.position;
                    encodeChar(c, buffer);
                    if (buffer.length() % 3 == 0) {
                        writeTriplet(ctx, buffer);
                        newMode = EncodationUtils.lookAhead(ctx.message, ctx.position, getEncodingMode());
                        if (newMode != getEncodingMode()) {
                            ctx.encodingMode = 0;
                            break;
                        }
                    }
                }
                endEncoding(ctx, buffer);
                return;
            }
            default:
                super.encode(ctx);
                return;
        }

    }

    @Override
    public final void endEncoding(EncoderContext ctx, StringBuilder buffer) {
        switch (mode) {
            case 1: {
                // Change back to ASCII encodation mode
                ctx.updateSymbolInfoForCodewords();
                final int remaining = ctx.symbolInfo.dataCapacity - ctx.codewordCount();
                final int bufferLen = buffer.length();
                ctx.position -= bufferLen;

                if ((ctx.remainingLength() > 1) ||
                        (remaining > 1) ||
                        (remaining != ctx.remainingLength())) {
                    ctx.appendChar('\u00fe');
                }
                if (ctx.encodingMode < 0) { // ensure we're in ASCII mode
                    ctx.encodingMode = 0;
                }
                return;
            }
            default:
                super.endEncoding(ctx, buffer);
                return;
        }

    }

    public final int mode;
}
