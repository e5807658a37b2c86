/*
 * A fixed square symbol size whose data is split into 10 blocks.
 */
package datamatrix;

public final class SquareSymbolInfo extends SymbolInfo {

    public SquareSymbolInfo() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int blockCount() {
        return 10;
    }

    @Override
    public final int dataLengthForBlock(int index) {
        // Blocks 0 to 8 hold 156 data codewords and block 9 holds 155.
        return index <= 8 ? 156 : 155;
    }
}
