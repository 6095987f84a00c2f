/*
 * Stores a grid of bytes as height rows of width cells, addressed as (x, y) but held as
 * bytes[y][x]. get, set and setFlag read and write single cells, and toString prints the grid as
 * 0/1 text with one line per row.
 */
package app.bytes;

import java.lang.reflect.Array;

public final class ByteMatrix {
    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Array.newInstance builds height row arrays of width bytes each, and every cell starts at
        // zero.
        this.bytes = (byte[][]) Array.newInstance(byte.class, height, width);
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bytes[y][x];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] row = this.bytes[y];
            for (int x = 0; x < this.width; x++) {
                byte b = row[x];
                if (b == 0) {
                    sb.append(" 0");
                } else if (b != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    public final void set(int x, int y, int value) {
        // The int is narrowed to a byte, so set(x, y, 257) stores 1 and the cell then prints as "
        // 1".
        this.bytes[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean value) {
        this.bytes[y][x] = value ? (byte) 1 : 0;
    }
}
