/*
 * Builds the module matrix of a symbol from its codeword text. Each cell starts at -1, meaning
 * unset, and becomes 0 or 1 when written. placeUtahBlock writes the eight bits of one codeword in
 * a fixed shape ending at (row, col), and placeCharacterBit wraps negative coordinates onto the
 * opposite edge.
 */
package datamatrix;

import java.util.Arrays;

public final class ModuleGrid {

    public final byte[] modules;
    public final CharSequence text;

    public final int height;
    public final int width;

    public ModuleGrid(CharSequence employedEncodation, int symbolWidth, int symbolHeight) {
        text = employedEncodation;
        width = symbolWidth;
        height = symbolHeight;
        // Row-major storage: cell (x, y) is at y * width + x.
        modules = new byte[width * height];
        Arrays.fill(modules, (byte) -1);
    }

    public final boolean isSet(int x, int y) {
        return modules[y * width + x] >= 0;
    }

    public final void placeCharacterBit(int row, int col, int codeWordIndex, int bitIndex) {
        if (row < 0) {
            row += height;
            // A negative row wraps to the bottom and shifts col. For height 10, row -1 becomes 9
            // and col moves by 4 - (14 % 8) = -2.
            col += 4 - (height + 4) % 8;
        }
        if (col < 0) {
            col += width;
            row += 4 - (width + 4) % 8;
        }
        // bitIndex 1 selects the most significant bit (mask 0x80) and bitIndex 8 the least (mask
        // 0x01).
        setModule(col, row, (text.charAt(codeWordIndex) & (1 << (8 - bitIndex))) != 0);
    }

    public final void setModule(int x, int y, boolean bit) {
        modules[y * width + x] = (byte) (bit ? 1 : 0);
    }

    public final void placeUtahBlock(int row, int col, int codeWordIndex) {
        placeCharacterBit(row - 2, col - 2, codeWordIndex, 1);
        placeCharacterBit(row - 2, col - 1, codeWordIndex, 2);
        placeCharacterBit(row - 1, col - 2, codeWordIndex, 3);
        placeCharacterBit(row - 1, col - 1, codeWordIndex, 4);
        placeCharacterBit(row - 1, col, codeWordIndex, 5);
        placeCharacterBit(row, col - 2, codeWordIndex, 6);
        placeCharacterBit(row, col - 1, codeWordIndex, 7);
        placeCharacterBit(row, col, codeWordIndex, 8);
    }
}
