/*
 * Stores one floating-point word as a sign, a 7-bit exponent and a 14-bit mantissa, with bit
 * access and conversion to double.
 */
package z3.sim;

import z3.basic.Word;

public class MemoryCell {
    boolean sign = false;
    Word exponent = new Word(7), mantissa = new Word(14);


    public MemoryCell() {
    }

    public void store(boolean sign, Word exponent, Word mantissa) {
        this.sign = sign;
        this.exponent.load(exponent);
        // Only 14 bits are kept, so the mantissa is shifted right by two, dropping its two lowest
        // bits.
        this.mantissa.load(mantissa.toInt() >> 2);
    }

    public boolean load(Word exponent, Word mantissa) {
        exponent.load(this.exponent);
        // Shifts back with zeros in the two lowest bits and adds bit 16.
        mantissa.load((this.mantissa.toInt() << 2) | (1<<16));
        return sign;
    }

    /**
     * Bit 0 is the sign, 1 to 7 are exponent bits 6 to 0, and 8 to 21 are mantissa bits 13 to 0;
     * other numbers are ignored.
     */
    public void toggleBit(int bit) {
        if (bit == 0)
            sign = !sign;
        else if (bit < 8)
            exponent.toggleBit(7 - bit);
        else if (bit < 22)
            mantissa.toggleBit(21 - bit);
    }

    public boolean getBit(int bit) {
        if (bit == 0)
            return sign;
        else if (bit < 8)
            return exponent.getBit(7 - bit);
        else if (bit < 22)
            return mantissa.getBit(21 - bit);
        else
            return false;
    }

    public double value() {
        int exp = exponent.toInt(0, 5);
        if (exponent.toInt() == 0x40)
            return 0.0;
        if (exponent.toInt() == 0x3F)
            return Double.POSITIVE_INFINITY;

        // Bit 6 weighs minus 64, so an exp of 62 with bit 6 set becomes -2.
        if (exponent.getBit(6))
            exp = exp - 0x40;
        // With exp 1, mantissa 8192 and sign true, the result is 2 × (1 + 8192/16384) = 3.0.
        return (sign ? 1 : -1) *
                Math.pow(2.0, exp) *
                (1.0 + (mantissa.toInt() / 16384.0));
    }

    public void reset() {
        sign = false;
        exponent.load(0);
        mantissa.load(0);
    }
}
