/*
 * Builds exponent and logarithm tables for a field of size elements from a primitive-polynomial
 * bitmask, then multiplies nonzero elements by adding their logarithms.
 */
package galois.math;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256_NO_WRAP = new GaloisField(0x11D, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(0x12D, 256, 1);

    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GenericGFPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < this.size; i++) {
            this.expTable[i] = x;
            // Each step doubles x; once it reaches size it is reduced by XOR with primitive and
            // masked below size. For FIELD_16: 1, 2, 4, 8, then 16 becomes (16 ^ 0x13) & 15 = 3.
            x <<= 1;
            if (x >= this.size) {
                x = (x ^ primitive) & (this.size - 1);
            }
        }
        // Skipping the last exp entry stops it from overwriting a logarithm, so logTable[1] stays
        // 0 when that entry wraps back to 1; logTable[0] keeps its default and multiply never
        // reads it.
        for (int i = 0; i < this.size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GenericGFPoly(this, new int[]{0});
        // The unit polynomial is built but not kept.
        new GenericGFPoly(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents wrap modulo size−1; in FIELD_16 a log sum of 20 gives expTable[5].
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
