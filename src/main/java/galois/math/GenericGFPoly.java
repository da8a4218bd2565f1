/*
 * Polynomial over a GaloisField, with coefficients stored highest degree first and normalized so
 * the leading one is nonzero, and zero held as the single coefficient 0. Addition and subtraction
 * are the same XOR of coefficients aligned at the constant term, and toString renders each
 * coefficient as a power of a through the field's log table.
 */
package galois.math;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GenericGFPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Arrays of length 1 or with a nonzero lead are kept as given, not copied, so the caller
        // must not change them afterwards.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // Strip leading zero coefficients.
        int firstNonZero = 1;
        // Example: [0, 0, 5, 1] finds index 2 and keeps [5, 1], degree 1; an all-zero array
        // becomes {0}.
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[(length - firstNonZero)];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // GaloisField does not override equals, so both polynomials need the very same field
        // instance.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] thisCoefficients = this.coefficients;
        // A leading 0 means the zero polynomial, which normalization guarantees; the other operand
        // is returned as is.
        if (thisCoefficients[0] == 0) {
            return other;
        }
        int[] otherCoefficients = other.coefficients;
        if (otherCoefficients[0] == 0) {
            return this;
        }
        int[] smaller = thisCoefficients;
        int[] larger = otherCoefficients;
        if (thisCoefficients.length > otherCoefficients.length) {
            smaller = otherCoefficients;
            larger = thisCoefficients;
        }
        int[] sumDiff = new int[larger.length];
        // Arrays are aligned at their constant-term ends: [1, 2, 3] plus [4, 5] copies 1, then
        // gives 2^4 = 6 and 3^5 = 6, so [1, 6, 6].
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor renormalizes, so cancelled leading terms drop out: [3, 1] plus [3, 2]
        // becomes [0, 3], then [3].
        return new GenericGFPoly(this.field, sumDiff);
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(degree() * 8);
        int degree = degree();
        while (degree >= 0) {
            int[] coefficients = this.coefficients;
            int coefficient = coefficients[(coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // Coefficient 1 is omitted before a power of x; others print as 1, a or a^k by
                // their log. In GF(16), [1, 0, 2] prints "x^2 + a".
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient != 0) {
                        int alphaPower = galoisField.logTable[coefficient];
                        if (alphaPower == 0) {
                            sb.append('1');
                        } else if (alphaPower == 1) {
                            sb.append('a');
                        } else {
                            sb.append("a^");
                            sb.append(alphaPower);
                        }
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
            degree--;
        }
        return sb.toString();
    }
}
