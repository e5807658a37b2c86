/*
 * Holds the Data Matrix ECC 200 symbol sizes as an ordered table and picks one for a given number
 * of codewords. lookup walks the table from smallest to largest, skips the shapes the hint rules
 * out, and returns the first entry whose data capacity fits, so the table order decides which
 * symbol wins. Each entry also records its data region layout and how its codewords split into
 * Reed-Solomon blocks, which blockCount and dataLengthForBlock expose.
 */
package datamatrix;

import plan.EncodingPlan;

/**
 * One ECC 200 symbol size of ISO/IEC 16022 (table 7): its data and error correction codewords,
 * the size and number of its data regions and its Reed-Solomon blocks.
 */
public class SymbolInfo {

    /**
     * Only the FORCE_SQUARE and FORCE_RECTANGLE hints read this; any other hint admits both
     * shapes.
     */
    public final boolean rectangular;
    /**
     * Data codewords in the whole symbol; lookup compares the request against this value.
     */
    public final int dataCapacity;
    public final int errorCodewords;
    /** Width and height of one data region in modules (without its finder and timing pattern). */
    public final int matrixWidth;
    public final int matrixHeight;
    /**
     * Number of data regions the symbol is divided into, each of matrixWidth by matrixHeight
     * modules.
     */
    public final int dataRegions;
    /** Data and error codewords of one Reed-Solomon block. */
    public final int rsBlockData;
    public final int rsBlockError;

    /** ECC 200 symbols ordered by data capacity, square before rectangle on equal capacity. */
    private static final SymbolInfo[] SYMBOLS = {
            new SymbolInfo(false, 3, 5, 8, 8, 1, 3, 5),             // 10x10
            new SymbolInfo(false, 5, 7, 10, 10, 1, 5, 7),           // 12x12
            new SymbolInfo(true, 5, 7, 16, 6, 1, 5, 7),             // 8x18
            new SymbolInfo(false, 8, 10, 12, 12, 1, 8, 10),         // 14x14
            new SymbolInfo(true, 10, 11, 14, 6, 2, 10, 11),         // 8x32
            new SymbolInfo(false, 12, 12, 14, 14, 1, 12, 12),       // 16x16
            new SymbolInfo(true, 16, 14, 24, 10, 1, 16, 14),        // 12x26
            new SymbolInfo(false, 18, 14, 16, 16, 1, 18, 14),       // 18x18
            new SymbolInfo(false, 22, 18, 18, 18, 1, 22, 18),       // 20x20
            new SymbolInfo(true, 22, 18, 16, 10, 2, 22, 18),        // 12x36
            new SymbolInfo(false, 30, 20, 20, 20, 1, 30, 20),       // 22x22
            new SymbolInfo(true, 32, 24, 16, 14, 2, 32, 24),        // 16x36
            new SymbolInfo(false, 36, 24, 22, 22, 1, 36, 24),       // 24x24
            new SymbolInfo(false, 44, 28, 24, 24, 1, 44, 28),       // 26x26
            new SymbolInfo(true, 49, 28, 22, 14, 2, 49, 28),        // 16x48
            new SymbolInfo(false, 62, 36, 14, 14, 4, 62, 36),       // 32x32
            new SymbolInfo(false, 86, 42, 16, 16, 4, 86, 42),       // 36x36
            new SymbolInfo(false, 114, 48, 18, 18, 4, 114, 48),     // 40x40
            new SymbolInfo(false, 144, 56, 20, 20, 4, 144, 56),     // 44x44
            new SymbolInfo(false, 174, 68, 22, 22, 4, 174, 68),     // 48x48
            new SymbolInfo(false, 204, 84, 24, 24, 4, 102, 42),     // 52x52
            new SymbolInfo(false, 280, 112, 14, 14, 16, 140, 56),   // 64x64
            new SymbolInfo(false, 368, 144, 16, 16, 16, 92, 36),    // 72x72
            new SymbolInfo(false, 456, 192, 18, 18, 16, 114, 48),   // 80x80
            new SymbolInfo(false, 576, 224, 20, 20, 16, 144, 56),   // 88x88
            new SymbolInfo(false, 696, 272, 22, 22, 16, 174, 68),   // 96x96
            new SymbolInfo(false, 816, 336, 24, 24, 16, 136, 56),   // 104x104
            new SymbolInfo(false, 1050, 408, 18, 18, 36, 175, 68),  // 120x120
            new SymbolInfo(false, 1304, 496, 20, 20, 36, 163, 62),  // 132x132
            new SquareSymbolInfo()                                  // 144x144
    };

    /**
     * The arguments follow the field order, so each table row reads shape, capacity, error
     * codewords, region size, region count, then block data and block error.
     */
    public SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
                      int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
    }

    /** Number of interleaved Reed-Solomon blocks. */
    public int blockCount() {
        // For example 52x52 gives 204 / 102 = 2 blocks and 120x120 gives 1050 / 175 = 6; every
        // entry where rsBlockData equals dataCapacity has 1.
        return dataCapacity / rsBlockData;
    }

    /** Data codewords in block i. */
    public int dataLengthForBlock(int i) {
        // i is not used, so every block reports rsBlockData; in 120x120 each of the 6 blocks gets
        // 175.
        return rsBlockData;
    }

    /**
     * Returns the smallest symbol that holds dataCodewords and has the shape the hint allows. The
     * two plans are accepted but not used (EncodingPlan carries no size yet).
     *
     * @throws IllegalArgumentException if no symbol is large enough
     */
    public static SymbolInfo lookup(int dataCodewords, ShapeHint shape, EncodingPlan encodingPlan,
                                    EncodingPlan fallbackPlan) {
        // The first fit wins, so the table has to stay ordered by capacity; an entry placed out of
        // order would make lookup return a larger symbol than needed.
        for (SymbolInfo symbol : SYMBOLS) {
            if (shape == ShapeHint.FORCE_SQUARE && symbol.rectangular
                    || shape == ShapeHint.FORCE_RECTANGLE && !symbol.rectangular) {
                continue;
            }
            if (dataCodewords <= symbol.dataCapacity) {
                // For 20 codewords with no shape forced, the entries from 10x10 up to 18x18 hold
                // too few and 20x20 is returned; with FORCE_RECTANGLE, 8x18, 8x32 and 12x26 are
                // too small and 12x36 is returned.
                return symbol;
            }
        }
        // Reached when the count exceeds the capacity of every entry the hint allows.
        throw new IllegalArgumentException(
                "No Data Matrix symbol holds " + dataCodewords + " data codewords");
    }
}
