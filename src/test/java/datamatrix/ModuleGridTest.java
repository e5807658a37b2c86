/*
 * Places one codeword's eight bits with placeUtahBlock on grids small enough to check every
 * module, including wrap-around at the top edge.
 */
package datamatrix;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import org.junit.Test;

public class ModuleGridTest {

    @Test
    public void placeUtahBlockSetsEightBits() {
        // 0xB4 = 1011 0100, bit 1 first: (r-2,c-2) (r-2,c-1) (r-1,c-2) (r-1,c-1) (r-1,c) (r,c-2)
        // (r,c-1) (r,c).
        ModuleGrid grid = new ModuleGrid("\u00b4", 3, 3);
        grid.placeUtahBlock(2, 2, 0);
        assertArrayEquals(new byte[]{1, 0, -1, 1, 1, 0, 1, 0, 0}, grid.modules);

        // Row -1 wraps to row 5 of a 6x6 grid and moves the column by 4 - (6 + 4) % 8 = 2.
        grid = new ModuleGrid("\u00b4", 6, 6);
        grid.placeUtahBlock(1, 3, 0);
        // -1 marks a module no bit has reached, like (0,2) in the 3x3 case; an index is row * 6 +
        // column.
        byte[] expected = new byte[36];
        Arrays.fill(expected, (byte) -1);
        expected[33] = 1; // bit 1 at (5,3)
        expected[34] = 0; // bit 2 at (5,4)
        // Bits 3 to 8 need no wrap and land at (0,1), (0,2), (0,3), (1,1), (1,2) and (1,3).
        expected[1] = 1;
        expected[2] = 1;
        expected[3] = 0;
        expected[7] = 1;
        expected[8] = 0;
        expected[9] = 0;
        assertArrayEquals(expected, grid.modules);
    }
}
