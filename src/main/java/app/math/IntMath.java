/*
 * Integer division and base-2 logarithm with an explicit java.math.RoundingMode. Each method
 * throws ArithmeticException when UNNECESSARY meets an inexact result.
 */
package app.math;

import java.math.RoundingMode;

public final class IntMath {
    public static int divideRounded(int numerator, int denominator, RoundingMode roundingMode) {
        roundingMode.getClass();
        if (denominator == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = numerator / denominator;
        int remainder = numerator - (denominator * quotient);
        // Exact divisions return here, so no mode changes them; Integer.MIN_VALUE / -1 also lands
        // here and returns Integer.MIN_VALUE.
        if (remainder == 0) {
            return quotient;
        }
        // 1 if the exact quotient is positive, -1 if it is negative
        int signum = (numerator ^ denominator) >> 31 | 1;
        boolean increment;
        switch (roundingMode) {
            case UNNECESSARY:
                // Reached only for inexact divisions, so this mode always throws.
                if (remainder != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                increment = false;
                break;
            case DOWN:
                increment = false;
                break;
            case FLOOR:
                // Java division truncates toward zero, so divideRounded(-7, 2, FLOOR) has quotient
                // -3, remainder -1 and signum -1, and increments to -4.
                increment = signum < 0;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                int absRemainder = Math.abs(remainder);
                // comparison is positive past the halfway point and zero on a tie: for
                // divideRounded(7, 2, HALF_EVEN), remainder 1 gives 1 - (2 - 1) = 0, and the odd
                // quotient 3 rounds to 4.
                int comparison = absRemainder - (Math.abs(denominator) - absRemainder);
                if (comparison == 0) {
                    increment = roundingMode == RoundingMode.HALF_UP
                            || (roundingMode == RoundingMode.HALF_EVEN & (quotient & 1) != 0);
                } else {
                    increment = comparison > 0;
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        return increment ? quotient + signum : quotient;
    }

    public static int log2Rounded(int whole, RoundingMode fraction) {
        boolean isPowerOfTwo;
        if (whole <= 0) {
            throw new IllegalArgumentException("x (" + whole + ") must be > 0");
        }
        switch (fraction) {
            case UNNECESSARY:
                isPowerOfTwo = whole > 0 & (whole & (whole - 1)) == 0;
                if (!isPowerOfTwo) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // Ceiling log: whole 5 gives numberOfLeadingZeros(4) = 29, and 32 - 29 = 3; whole
                // 1 gives 32 - 32 = 0.
                return 32 - Integer.numberOfLeadingZeros(whole - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                // For whole 3 there are 30 leading zeros and the shifted constant is 2, so (2 - 3)
                // >>> 31 adds 1, giving 2.
                int leadingZeros = Integer.numberOfLeadingZeros(whole);
                // -1257966797 is 0xB504F333, sqrt(2) scaled by 2^31
                return 31 - leadingZeros + (((-1257966797 >>> leadingZeros) - whole) >>> 31);
            }
            default:
                throw new AssertionError();
        }
        // Floor log for DOWN, FLOOR and a power of two under UNNECESSARY; for example, whole 8
        // gives 31 - 28 = 3.
        return 31 - Integer.numberOfLeadingZeros(whole);
    }
}
