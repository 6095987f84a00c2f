/*
 * Holds a polynomial over a GaloisField as a coefficient array ordered from the highest degree
 * down to the constant term, with leading zeros stripped on construction. Addition XORs aligned
 * coefficients, because addition in a field of characteristic two is XOR. multiplyByMonomial
 * multiplies each coefficient through the field and shifts the result by appending zero terms. The
 * zero polynomial is stored as the single coefficient {0}, which is what isZero checks. toString
 * prints coefficients as powers of the field's generator.
 */
package reedsolomon;

public final class GaloisPolynomial {

    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        // An empty array is rejected; every polynomial needs at least a constant term.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped so coefficients[0] is the leading coefficient, e.g. {0, 0, 5,
        // 1} becomes {5, 1}, meaning 5x + 1, and an all-zero array becomes {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                coefficientsLength = coefficientsLength - firstNonZero;
                this.coefficients = new int[coefficientsLength];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, coefficientsLength);
            }
        } else {
            // With no leading zero the caller's array is kept, not copied, so later changes to
            // that array show through here.
            this.coefficients = coefficients;
        }
    }

    public final GaloisPolynomial add(GaloisPolynomial other) {
        // GaloisField does not override equals, so both polynomials must use the same field
        // object.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Adding zero returns the other operand itself rather than a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        // Arrays are aligned at their right ends because both end with the constant term. E.g. {1,
        // 2, 3} + {4, 5}: sumDiff starts as {1}, then 2^4 = 6 and 3^5 = 6 give {1, 6, 6}.
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // The constructor strips any leading zeros the XOR produced, e.g. {3, 1} + {3, 2} gives
        // {0, 3}, stored as {3}.
        return new GaloisPolynomial(field, sumDiff);
    }

    /**
     * Returns this polynomial times coefficient·x^degree.
     */
    public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the field's shared zero polynomial.
        if (coefficient == 0) {
            return field.zero;
        }
        int size = this.coefficients.length;
        // The extra degree slots stay 0 at the low end, which raises every term by degree. E.g. in
        // FIELD_16_POLY_19, {1, 2} (x + 2) by degree 1 and coefficient 3 gives {3, 6, 0}, meaning
        // 3x^2 + 6x.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(this.coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        // Walks from the highest degree down so terms print in descending order.
        for (int degree = coefficients.length; --degree >= 0; ) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // The coefficient is written as a power of the generator via logTable and left out
                // when it is 1, except on the constant term. E.g. 3x^2 + 6x in GF(16) prints
                // "a^4x^2 + a^5x", and x + 1 prints "x + 1".
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * degree counts from the constant term, so getCoefficient(0) is the last array element; a
     * degree beyond the highest one throws ArrayIndexOutOfBoundsException.
     */
    public final int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Valid because the constructor strips leading zeros: a zero first coefficient can only occur
     * in the single-element {0}.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

}
