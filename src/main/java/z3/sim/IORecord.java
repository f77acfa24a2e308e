/*
 * Holds a decimal number as a sign, four digits and a power of ten, and converts it to float.
 */
package z3.sim;

public class IORecord {
    public boolean sign;
    public int za, zb, zc, zd;
    public int k;

    public IORecord() {
    }

    public IORecord(boolean sign, int[] digits, int power) {
        this.k = power;
        this.za = digits[0];
        this.zb = digits[1];
        this.zc = digits[2];
        this.zd = digits[3];
        this.sign = sign;
    }

    /**
     * Digits zb to zd that are 10 or more count as the digit minus 10, and sign true gives a
     * positive result; for example, true with digits 1, 2, 13, 4 and k 2 gives 1.234 × 100 =
     * 123.4.
     */
    public float toFloat() {
        return (za +
                ((zb >= 10) ? zb - 10 : zb) / 10.0f +
                ((zc >= 10) ? zc - 10 : zc) / 100.0f +
                ((zd >= 10) ? zd - 10 : zd) / 1000.0f
        ) * (float) Math.pow(10.0, k) *
                (sign ? 1 : -1);

    }

    public int getDigit(int index) {
        switch (index) {
            case 0:
                return za;
            case 1:
                return zb;
            case 2:
                return zc;
            case 3:
                return zd;
            default:
                return -1;
        }
    }
}
