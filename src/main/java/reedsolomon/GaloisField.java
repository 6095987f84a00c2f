/*
 * Models a finite field GF(size) of characteristic two, built from a primitive polynomial, with
 * precomputed tables that turn multiplication into addition of logarithms. The constructor fills
 * expTable with successive powers of the generator: it starts at 1, doubles, and reduces by the
 * polynomial on overflow. logTable is filled as the inverse of expTable. multiply adds two logs
 * modulo size − 1. GaloisPolynomial uses this field for coefficient products and its zero
 * polynomial.
 */
package reedsolomon;

import app.pilgrim.sdk.IntCharAppender;

public final class GaloisField {

    public static final GaloisField FIELD_4096_POLY_4201 = new GaloisField(0x1069, 0x1000, 1);
    public static final GaloisField FIELD_1024_POLY_1033 = new GaloisField(0x409, 0x400, 1);
    public static final GaloisField FIELD_64_POLY_67 = new GaloisField(0x43, 0x40, 1);
    public static final GaloisField FIELD_16_POLY_19 = new GaloisField(0x13, 0x10, 1);
    public static final GaloisField FIELD_256_POLY_285 = new GaloisField(0x11D, 0x100, 0);
    public static final GaloisField FIELD_256_POLY_301 = new GaloisField(0x12D, 0x100, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final int primitivePoly;
    public final int generatorBase;
    public final int size;

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;

        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            // Doubling is multiplication by x; reaching size means a term of degree log2(size)
            // appeared, which XOR with the polynomial removes. E.g. in FIELD_16_POLY_19: 1, 2, 4,
            // 8, then 16 becomes (16 ^ 0x13) & 15 = 3.
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitivePoly) & (size - 1);
            }
        }

        // Only the first size − 1 powers are distinct, so the loop stops before expTable[size −
        // 1]; logTable[0] stays 0 and is never a real logarithm.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }

        zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }


    @Override
    public final String toString() {
        return IntCharAppender.buildString(new StringBuilder("GF(0x").append(Integer.toHexString(primitivePoly)).append(','), size, ')');
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so a zero factor returns 0 before any lookup. E.g. in GF(16), 2·8
        // adds logs 1 and 3 to get 4, and expTable[4] = 3.
        if (a != 0 && b != 0) {
            int[] expTable = this.expTable;
            int[] logTable = this.logTable;
            return expTable[(logTable[a] + logTable[b]) % (size - 1)];
        } else
            return 0;
    }
}
