// Part of the backend stand-in (stubs/server): a small QR code encoder (byte mode, error correction level L, mask 0).
package com.garlanix.shop.standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Encodes text as a QR code (ISO/IEC 18004: byte mode, level L, the smallest version that fits, mask pattern 0). */
final class QrCode {
    private static final int[] ECC_PER_BLOCK = {-1, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28,
            28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30};
    private static final int[] BLOCKS = {-1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8,
            8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25};

    final int size;
    final boolean[][] dark;
    private final boolean[][] fixed;

    QrCode(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int ver = 1;
        while (ver < 40 && 4 + (ver < 10 ? 8 : 16) + 8 * data.length > dataCodewords(ver) * 8) ver++;
        int cap = dataCodewords(ver);
        if (4 + (ver < 10 ? 8 : 16) + 8 * data.length > cap * 8) data = Arrays.copyOf(data, cap - 3);
        size = ver * 4 + 17;
        dark = new boolean[size][size];
        fixed = new boolean[size][size];
        drawFunctions(ver);
        // data bits: mode 0100, count, bytes, terminator, padding
        byte[] cw = new byte[cap];
        int[] pos = {0};
        put(cw, pos, 4, 4);
        put(cw, pos, data.length, ver < 10 ? 8 : 16);
        for (byte b : data) put(cw, pos, b & 0xFF, 8);
        put(cw, pos, 0, Math.min(4, cap * 8 - pos[0]));
        pos[0] = (pos[0] + 7) / 8 * 8;
        for (int pad = 0xEC; pos[0] < cap * 8; pad ^= 0xEC ^ 0x11) put(cw, pos, pad, 8);
        drawData(interleave(ver, cw));
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) if (!fixed[y][x] && (x + y) % 2 == 0) dark[y][x] ^= true;
        drawFormat();
    }

    private static void put(byte[] cw, int[] pos, int val, int bits) {
        for (int i = bits - 1; i >= 0; i--, pos[0]++) if (((val >>> i) & 1) != 0) cw[pos[0] >>> 3] |= (byte) (0x80 >>> (pos[0] & 7));
    }

    private static int rawModules(int ver) {
        int r = (16 * ver + 128) * ver + 64;
        if (ver >= 2) {
            int n = ver / 7 + 2;
            r -= (25 * n - 10) * n - 55;
            if (ver >= 7) r -= 36;
        }
        return r;
    }

    private static int dataCodewords(int ver) {
        return rawModules(ver) / 8 - ECC_PER_BLOCK[ver] * BLOCKS[ver];
    }

    private void set(int x, int y, boolean d) {
        dark[y][x] = d;
        fixed[y][x] = true;
    }

    private void drawFunctions(int ver) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] f : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy)), x = f[0] + dx, y = f[1] + dy;
                    if (x >= 0 && x < size && y >= 0 && y < size) set(x, y, dist != 2 && dist != 4);
                }
            }
        }
        if (ver > 1) {
            int n = ver / 7 + 2, step = (ver * 8 + n * 3 + 5) / (n * 4 - 4) * 2;
            int[] p = new int[n];
            p[0] = 6;
            for (int i = n - 1, v = size - 7; i >= 1; i--, v -= step) p[i] = v;
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    if ((i == 0 && j == 0) || (i == 0 && j == n - 1) || (i == n - 1 && j == 0)) continue;
                    for (int dy = -2; dy <= 2; dy++) for (int dx = -2; dx <= 2; dx++) set(p[i] + dx, p[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        drawFormat();
        if (ver >= 7) {
            int rem = ver;
            for (int i = 0; i < 12; i++) rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            long bits = (long) ver << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean b = ((bits >>> i) & 1) != 0;
                set(size - 11 + i % 3, i / 3, b);
                set(i / 3, size - 11 + i % 3, b);
            }
        }
    }

    /** Format bits for level L (01) and mask 0. */
    private void drawFormat() {
        int data = 1 << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(8, i, bit(bits, i));
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(8, size - 15 + i, bit(bits, i));
        set(8, size - 8, true);
    }

    private static boolean bit(int v, int i) {
        return ((v >>> i) & 1) != 0;
    }

    private static byte[] interleave(int ver, byte[] data) {
        int blocks = BLOCKS[ver], ecc = ECC_PER_BLOCK[ver], raw = rawModules(ver) / 8;
        int shortBlocks = blocks - raw % blocks, shortLen = raw / blocks;
        byte[] div = divisor(ecc);
        byte[][] bl = new byte[blocks][];
        for (int i = 0, k = 0; i < blocks; i++) {
            byte[] dat = Arrays.copyOfRange(data, k, k + shortLen - ecc + (i < shortBlocks ? 0 : 1));
            k += dat.length;
            byte[] b = Arrays.copyOf(dat, shortLen + 1);
            byte[] r = remainder(dat, div);
            System.arraycopy(r, 0, b, b.length - ecc, r.length);
            bl[i] = b;
        }
        byte[] out = new byte[raw];
        for (int i = 0, k = 0; i < bl[0].length; i++) {
            for (int j = 0; j < blocks; j++) if (i != shortLen - ecc || j >= shortBlocks) out[k++] = bl[j][i];
        }
        return out;
    }

    private static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private static byte[] divisor(int degree) {
        byte[] r = new byte[degree];
        r[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < r.length; j++) {
                r[j] = (byte) mul(r[j] & 0xFF, root);
                if (j + 1 < r.length) r[j] ^= r[j + 1];
            }
            root = mul(root, 0x02);
        }
        return r;
    }

    private static byte[] remainder(byte[] data, byte[] div) {
        byte[] r = new byte[div.length];
        for (byte b : data) {
            int f = (b ^ r[0]) & 0xFF;
            System.arraycopy(r, 1, r, 0, r.length - 1);
            r[r.length - 1] = 0;
            for (int i = 0; i < r.length; i++) r[i] ^= (byte) mul(div[i] & 0xFF, f);
        }
        return r;
    }

    private void drawData(byte[] data) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean up = ((right + 1) & 2) == 0;
                    int y = up ? size - 1 - vert : vert;
                    if (!fixed[y][x] && i < data.length * 8) {
                        dark[y][x] = ((data[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                    }
                }
            }
        }
    }
}
