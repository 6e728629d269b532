/*
 * Holds a block of pixels with four 8-bit channels. The constructor can apply a wrapping 3x3 box
 * blur once, and the scroll methods later shift the pixels with wraparound. Each of these writes
 * into the static scratch array, which all instances share, and then swaps it with pixels. As a
 * result, the array current before the call becomes scratch and may be overwritten by a later
 * scroll or blur on any instance. The getters return the live array, which each non-zero scroll
 * replaces.
 */
package unnamed;

public class TextureScroller extends ListNode
{
    final int      width;
    /**
     * Row width in pixels, and also the row count for the blur. The scroll masks need it to be a
     * power of two.
     */
    final int      blockSize;
    boolean        wrapped;
    int[]          pixels;
    /**
     * Static, so one buffer serves every instance. It is reallocated whenever its length differs
     * from the current pixels array.
     */
    static int[]   scratch;
    int            offset;

    // Shifts the pixels by the given column and row amounts, wrapping around the edges
    void scrollPixelsC(int shiftX, int shiftY)
    {
        // Zero shifts return at once, without touching scratch or swapping the arrays.
        if (shiftX == 0 && shiftY == 0)
        {
            return;
        }
        if (scratch == null || scratch.length != pixels.length)
        {
            scratch = new int[pixels.length];
        }
        int rowStart = 0;
        int length = pixels.length;
        int columnShift = shiftX;
        // Masks stand in for modulo, so blockSize and pixels.length must both be powers of two.
        // Negative shifts wrap as well: with blockSize 4, column 0 and shiftX -1 read column 3.
        int columnMask = blockSize - 1;
        int rowShift = blockSize * shiftY;
        int lengthMask = length - 1;
        int row;
        int column;
        int sourceColumn;
        for (row = 0; row < length; row += blockSize)
        {
            // + binds tighter than &, so this is (row + rowShift) & lengthMask. With blockSize 4,
            // length 16 and shift (1,1), output row 0 reads source row 1 and output column 3 reads
            // column (3+1)&3 = 0, so scratch[3] = pixels[4].
            rowStart = row + rowShift & lengthMask;
            for (column = 0; column < blockSize; ++column)
            {
                sourceColumn = column + columnShift & columnMask;
                scratch[row + column] = pixels[rowStart + sourceColumn];
            }
        }
        // Swapping rather than copying means the old pixels array becomes scratch.
        int[] previous = pixels;
        pixels = scratch;
        scratch = previous;
    }

    int[] getPixels()
    {
        // A reference kept from here across a scroll ends up pointing at the shared scratch array.
        return pixels;
    }

    TextureScroller(int width, int height, int blockSize, int[] pixels, boolean blur)
    {
        this.width = width;
        this.blockSize = blockSize;
        this.pixels = pixels;
        if (blur)
        {
            // 3x3 box blur of each channel, wrapping around rows and columns
            int[] alphaSums = new int[this.blockSize];
            int[] redSums = new int[this.blockSize];
            int[] greenSums = new int[this.blockSize];
            int[] blueSums = new int[this.blockSize];
            if (scratch == null || scratch.length != this.pixels.length)
            {
                scratch = new int[this.pixels.length];
            }
            int columns = this.blockSize;
            int rows = this.blockSize;
            int lastColumn = columns - 1;
            int lastRow = rows - 1;
            int area = columns * rows;
            int addIndex;
            // Both indexes start at the end of row 0. The seed loop walks backward through row 0,
            // then wraps from 0 to area to read the last row and the row above it.
            int removeIndex = addIndex = 1 * columns;
            for (int pass = 2; pass >= 0; pass--)
            {
                for (int column = lastColumn; column >= 0; column--)
                {
                    int pixel = this.pixels[--addIndex];
                    alphaSums[column] += pixel >> 24 & 0xff;
                    redSums[column] += pixel >> 16 & 0xff;
                    greenSums[column] += pixel >> 8 & 0xff;
                    blueSums[column] += pixel & 0xff;
                }
                if (addIndex == 0)
                {
                    addIndex = area;
                }
            }
            // Rows are written from last to first, so the seeded window for the last row is the
            // row above it, itself and row 0.
            int outputIndex = area;
            for (int row = lastRow; row >= 0; row--)
            {
                // The horizontal window starts as columns 0, last and last-1. With 4 columns,
                // column 3 averages columns 2, 3 and 0; the window then slides to 1, 2 and 3 for
                // column 2.
                int trailing = 1;
                int leading = 1;
                int green = 0;
                int blue = 0;
                int red = 0;
                int alpha = 0;
                for (int pass = 2; pass >= 0; pass--)
                {
                    leading--;
                    alpha += alphaSums[leading];
                    red += redSums[leading];
                    green += greenSums[leading];
                    blue += blueSums[leading];
                    if (leading == 0)
                    {
                        leading = columns;
                    }
                }
                for (int column = lastColumn; column >= 0; column--)
                {
                    leading--;
                    trailing--;
                    // Division by 9 truncates. Each channel sum is at most 9*255, so the average
                    // stays within 0..255; a red sum of 100 gives 11.
                    int averageAlpha = alpha / 9;
                    int averageRed = red / 9;
                    int averageGreen = green / 9;
                    int averageBlue = blue / 9;
                    outputIndex--;
                    scratch[outputIndex] = averageAlpha << 24 | averageRed << 16 | averageGreen << 8 | averageBlue;
                    alpha += alphaSums[leading] - alphaSums[trailing];
                    red += redSums[leading] - redSums[trailing];
                    blue += blueSums[leading] - blueSums[trailing];
                    green += greenSums[leading] - greenSums[trailing];
                    if (leading == 0)
                    {
                        leading = columns;
                    }
                    if (trailing == 0)
                    {
                        trailing = columns;
                    }
                }
                // Moves the vertical window up one row. It adds the row two above the one just
                // written and drops the row below it, which wraps to row 0 on the first pass.
                for (int column = lastColumn; column >= 0; column--)
                {
                    int added = this.pixels[--addIndex];
                    int removed = this.pixels[--removeIndex];
                    alphaSums[column] += (added >> 24 & 0xff) - (removed >> 24 & 0xff);
                    redSums[column] += (added >> 16 & 0xff) - (removed >> 16 & 0xff);
                    greenSums[column] += (added >> 8 & 0xff) - (removed >> 8 & 0xff);
                    blueSums[column] += (added & 0xff) - (removed & 0xff);
                }
                if (addIndex == 0)
                {
                    addIndex = area;
                }
                if (removeIndex == 0)
                {
                    removeIndex = area;
                }
            }
            // Reads came from this.pixels and writes went to scratch, so the two must be different
            // arrays. The swap then makes the blurred array current.
            int[] previous = this.pixels;
            this.pixels = scratch;
            scratch = previous;
        }
    }

    void scrollPixelsR(int shiftX, int shiftY)
    {
        // Same wrapping scroll as scrollPixelsC.
        if (shiftX == 0 && shiftY == 0)
        {
            return;
        }
        if (scratch == null || scratch.length != pixels.length)
        {
            scratch = new int[pixels.length];
        }
        int rowStart = 0;
        int length = pixels.length;
        int columnShift = shiftX;
        int columnMask = blockSize - 1;
        int rowShift = blockSize * shiftY;
        int lengthMask = length - 1;
        int row;
        int column;
        int sourceColumn;
        for (row = 0; row < length; row += blockSize)
        {
            rowStart = row + rowShift & lengthMask;
            for (column = 0; column < blockSize; ++column)
            {
                sourceColumn = column + columnShift & columnMask;
                scratch[row + column] = pixels[rowStart + sourceColumn];
            }
        }
        int[] previous = pixels;
        pixels = scratch;
        scratch = previous;
    }

    int[] getPixelsZ()
    {
        return pixels;
    }

    void scrollPixelsH(int shiftX, int shiftY)
    {
        // Same wrapping scroll as scrollPixelsC.
        if (shiftX == 0 && shiftY == 0)
        {
            return;
        }
        if (scratch == null || scratch.length != pixels.length)
        {
            scratch = new int[pixels.length];
        }
        int rowStart = 0;
        int length = pixels.length;
        int columnShift = shiftX;
        int columnMask = blockSize - 1;
        int rowShift = blockSize * shiftY;
        int lengthMask = length - 1;
        int row;
        int column;
        int sourceColumn;
        for (row = 0; row < length; row += blockSize)
        {
            rowStart = row + rowShift & lengthMask;
            for (column = 0; column < blockSize; ++column)
            {
                sourceColumn = column + columnShift & columnMask;
                scratch[row + column] = pixels[rowStart + sourceColumn];
            }
        }
        int[] previous = pixels;
        pixels = scratch;
        scratch = previous;
    }

    void scrollPixels(int shiftX, int shiftY)
    {
        // Same wrapping scroll as scrollPixelsC.
        if (shiftX == 0 && shiftY == 0)
        {
            return;
        }
        if (scratch == null || scratch.length != pixels.length)
        {
            scratch = new int[pixels.length];
        }
        int rowStart = 0;
        int length = pixels.length;
        int columnShift = shiftX;
        int columnMask = blockSize - 1;
        int rowShift = blockSize * shiftY;
        int lengthMask = length - 1;
        int row;
        int column;
        int sourceColumn;
        for (row = 0; row < length; row += blockSize)
        {
            rowStart = row + rowShift & lengthMask;
            for (column = 0; column < blockSize; ++column)
            {
                sourceColumn = column + columnShift & columnMask;
                scratch[row + column] = pixels[rowStart + sourceColumn];
            }
        }
        int[] previous = pixels;
        pixels = scratch;
        scratch = previous;
    }

    int[] getPixelsW()
    {
        // Returns the live array, the same one getPixels and getPixelsZ return.
        return pixels;
    }

}
