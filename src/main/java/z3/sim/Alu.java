package z3.sim;

import z3.basic.Word;
import z3.basic.device.Device;
import z3.basic.device.Gate;
import z3.basic.device.Register;
import z3.basic.device.Shifter;
import z3.basic.peer.AluPeer;
import z3.basic.peer.Peerkit;

/**
 * Rechenwerk mit Exponententeil (Addierer A) und Mantissenteil (Addierer B). R1 sind Af und Bf,
 * R2 sind Ab und Bb; Ae und Be nehmen die Ergebnisse der Addierer auf, Speicher und Eingabe
 * erreichen R1 und R2 ueber sie. Zahlen stehen im Format der Speicherzelle: 7 Bit Exponent im
 * Zweierkomplement, -64 fuer Null und 63 fuer Unendlich, die Mantisse mit ihrer fuehrenden 1 in
 * Bit 16. Die Vorzeichen haelt das Rechenwerk selbst.
 */
public class Alu {
    /**
     * These are exponent codes, not values: the ends of the 7-bit range, which leave -63 to 62 for
     * ordinary numbers.
     */
    static final int ZERO = -64, INFINITY = 63;
    /**
     * Mehr Stellen hat kein Mantissenregister; so weit geschoben bleibt nichts uebrig.
     */
    static final int SHIFT_OUT = 20;

    Peerkit kit;
    AluPeer peer;
    Memory memory;
    Input input;
    Output output;
    StatusRecord status = new StatusRecord();
    /**
     * True means positive: Mul sets a true sign when the two signs match, and Sqrt refuses a false
     * sign.
     */
    boolean sign1, sign2;
    /**
     * Set by halt and cleared by begin; it is read only in step.
     */
    boolean halted = false;

    Register af, aa, ab, ae, bf, ba, bb, be;
    Shifter shifterA, shifterB;
    Device[] devices;
    /**
     * Werte, die Tore aus dem Speicher, der Eingabe oder den Addierern nach Ae und Be bringen.
     */
    Word inA = new Word(7), inB = new Word(18);

    Gate memoryToAe, memoryToBe, inputToBe, adderToAe, adderToBe;
    Gate aeToAf, beToBf, aeToAb, beToBb, afToAe, bfToBe, afToAa, shifterToBa, shifterToBb;

    public Alu(Peerkit kit) {
        this.kit = kit;
        peer = kit.createAlu(this);
        memory = kit.getMemory();
        input = kit.getInput();
        output = kit.getOutput();

        // Indices follow the devices array. Mantissas have 18 bits: bit 16 holds the leading 1 and
        // bit 17 takes a sum's carry.
        af = new Register(kit, 7, 0);
        aa = new Register(kit, 7, 1);
        ab = new Register(kit, 7, 2);
        ae = new Register(kit, 7, 3);
        bf = new Register(kit, 18, 4);
        ba = new Register(kit, 18, 5);
        bb = new Register(kit, 18, 6);
        be = new Register(kit, 18, 7);
        shifterA = new Shifter(kit, 18, 8);
        shifterB = new Shifter(kit, 18, 9);
        devices = new Device[] {af, aa, ab, ae, bf, ba, bb, be, shifterA, shifterB};

        // inA and inB must be loaded before their gates are performed, since a gate carries its
        // source's value at that moment.
        memoryToAe = new Gate(kit, inA, ae, 19, 14);
        memoryToBe = new Gate(kit, inB, be, 43, 39);
        inputToBe = new Gate(kit, inB, be, 30, 39);
        adderToAe = new Gate(kit, inA, ae, 13, 14);
        adderToBe = new Gate(kit, inB, be, 35, 39);
        aeToAf = new Gate(kit, ae, af, 14, 2);
        beToBf = new Gate(kit, be, bf, 39, 22);
        aeToAb = new Gate(kit, ae, ab, 14, 9);
        beToBb = new Gate(kit, be, bb, 39, 32);
        afToAe = new Gate(kit, af, ae, 2, 14);
        bfToBe = new Gate(kit, bf, be, 21, 39);
        afToAa = new Gate(kit, af, aa, 1, 8);
        shifterToBa = new Gate(kit, shifterA, ba, 21, 31);
        shifterToBb = new Gate(kit, shifterB, bb, 39, 32);
    }

    public void Load() {
        begin();
        boolean sign = memory.load(inA, inB);
        memoryToAe.open();
        memoryToBe.open();
        // If halted, toRegister is skipped, so neither sign nor lamps change.
        if (step())
            toRegister(sign);
    }

    public void Store() {
        begin();
        if (!fromR1())
            return;
        // These calls only show the wires to memory; the cells change after step.
        peer.perform(14, 19);
        peer.perform(39, 43);
        if (!step())
            return;
        memory.store(sign1, ae, be);
        emptyR1();
    }

    public void Read() {
        begin();
        IORecord record = input.getInput();
        // The sign travels separately in record.sign, so only the magnitude is scaled.
        double value = Math.abs(record.toFloat());
        int e = Math.getExponent(value);
        // For 125: exponent 6, mantissa 125 * 2^10 = 128000, with its leading 1 in bit 16. If
        // rounding carries into bit 17, normalize moves it back and adds one to e.
        inB.load((int) Math.round(Math.scalb(value, 16 - e)));
        inA.load(normalize(e));
        peer.perform(20, 29);
        if (!step())
            return;
        // The exponent takes the adder path into Ae, but the mantissa takes the input path into
        // Be.
        adderToAe.open();
        inputToBe.open();
        if (step())
            toRegister(record.sign);
    }

    public void Write() {
        begin();
        if (!fromR1())
            return;
        int[] digits = new int[4];
        int k = 0;
        if (exponentOf(ae, be) != ZERO) {
            // The value is the mantissa / 2^16 * 2^e. Bf 128000 with Ae 6 gives 1.953125 * 64 =
            // 125.
            double value = Math.scalb(be.toInt() / 65536.0, ae.signedInt(5));
            // k is the decimal exponent and n holds four significant digits: 125 gives k 2 and n
            // 1250, and 2/3 gives k -1 and n 6667.
            k = (int) Math.floor(Math.log10(value));
            int n = (int) Math.round(value / Math.pow(10, k - 3));
            digits = new int[] {n / 1000, n / 100 % 10, n / 10 % 10, n % 10};
        }
        output.setOutput(new IORecord(sign1, digits, k));
        emptyR1();
    }

    public void Add() {
        addSub(false);
    }

    public void Sub() {
        addSub(true);
    }

    /**
     * Die Mantisse mit dem kleineren Exponenten wird in ihrem Schieber nach rechts geschoben,
     * dann addiert oder subtrahiert Addierer B die Betraege.
     */
    void addSub(boolean sub) {
        begin();
        // s2 is R2's sign after Sub flips it; minus means the effective signs differ, so the
        // magnitudes are subtracted.
        boolean s2 = sub != sign2, minus = sign1 != s2;
        int e1 = exponentOf(af, bf), e2 = exponentOf(ab, bb);
        // Equal-signed infinities just add. A zero operand is shifted fully out, and the larger
        // exponent's mantissa is not shifted.
        if (undefined(minus && e1 == INFINITY && e2 == INFINITY, "Unendlich - Unendlich") ||
                !operands(e1 == ZERO ? SHIFT_OUT : e2 - e1, e2 == ZERO ? SHIFT_OUT : e1 - e2))
            return;
        // Example: 1.5 (98304, e 0) plus 2.25 (73728, e 1). Ba is 49152 after one shift, the sum
        // 122880 gives 1.875 * 2 = 3.75.
        int a = ba.toInt(), b = bb.toInt();
        inB.load(minus ? Math.abs(a - b) : a + b);
        int e = Math.max(e1, e2);
        // When subtraction leaves R2's magnitude larger, R2's effective sign wins. An INFINITY
        // exponent stays, whatever the mantissa.
        result(true, minus, e == INFINITY ? INFINITY : normalize(e), minus && b > a ? s2 : sign1);
    }

    public void Mul() {
        begin();
        int e1 = exponentOf(af, bf), e2 = exponentOf(ab, bb);
        // Apart from 0 * infinity, any zero or infinite operand decides the result without the
        // mantissas.
        if (undefined(e1 == ZERO && e2 == INFINITY || e1 == INFINITY && e2 == ZERO, "0 * Unendlich") ||
                !operands(0, 0))
            return;
        // Both factors are about 2^16, so the product, which reaches 2^34, is formed in long and
        // shifted down 16. Example: 98304 * 81920 >> 16 = 122880.
        inB.load((int) ((long) ba.toInt() * bb.toInt() >> 16));
        result(false, false, e1 == ZERO || e2 == ZERO ? ZERO :
                e1 == INFINITY || e2 == INFINITY ? INFINITY : normalize(e1 + e2), sign1 == sign2);
    }

    public void Div() {
        begin();
        int e1 = exponentOf(af, bf), e2 = exponentOf(ab, bb);
        // Only 0/0 and inf/inf are undefined; equal ordinary exponents are not.
        if (undefined(e1 == e2 && (e1 == ZERO || e1 == INFINITY), e1 == ZERO ? "0 / 0" : "Unendlich / Unendlich") ||
                !operands(0, 0))
            return;
        int b = bb.toInt();
        // The dividend is shifted up 16 places so the quotient keeps 16 fraction bits. Example:
        // (122880 << 16) / 81920 = 98304, that is 1.5.
        inB.load(b == 0 ? 0 : (int) (((long) ba.toInt() << 16) / b));
        result(true, true, e1 == ZERO || e2 == INFINITY ? ZERO :
                e1 == INFINITY || e2 == ZERO ? INFINITY : normalize(e1 - e2), sign1 == sign2);
    }

    /**
     * Bei ungeradem Exponenten wird die Mantisse verdoppelt, damit der Exponent halbiert werden kann.
     */
    public void Sqrt() {
        begin();
        int e1 = exponentOf(af, bf);
        // Zero passes even with a negative sign.
        if (undefined(!sign1 && e1 != ZERO, "Wurzel aus negativer Zahl") || !operands(0, 0))
            return;
        // e1 & 1 is also 1 for odd negative exponents; (e1 - odd) / 2 then divides exactly.
        int odd = e1 & 1;
        // For 2 = 1.0 * 2^1: 65536 << 17 = 2^33, whose root 92681 is about 1.41421 * 2^16, with
        // exponent 0.
        inB.load((int) Math.sqrt((double) ((long) ba.toInt() << (16 + odd))));
        // Zero and infinity keep their code. The result is always positive, and result still
        // clears R2.
        result(false, true, e1 == ZERO || e1 == INFINITY ? e1 : normalize((e1 - odd) / 2), true);
    }

    public void resetAll() {
        // Loading 0 repaints every register and shifter.
        for (int i = 0; i < devices.length; i++)
            devices[i].load(0);
        status.clear();
        output.setStatus(status);
        peer.showAsBs(false, false);
    }

    /**
     * Die laufende Operation endet bei ihrem naechsten Schritt.
     */
    public void halt() {
        halted = true;
    }

    public void idle() {
        // Reports only a change of the run flag.
        if (status.run) {
            status.run = false;
            output.setStatus(status);
        }
        peer.perform();
    }

    void begin() {
        // A halt left from the previous operation must not end this one.
        halted = false;
        status.run = true;
        output.setStatus(status);
    }

    void end() {
        output.setStatus(status);
        kit.waitForUser();
    }

    /**
     * Fuehrt die geoeffneten Tore aus; false, wenn das Rechenwerk inzwischen angehalten wurde.
     */
    boolean step() {
        peer.perform();
        // halted is read after perform, so a halt during the animation ends the operation; gates
        // already performed have moved their values.
        return !halted;
    }

    boolean undefined(boolean undefined, String text) {
        if (undefined)
            kit.checkException(text);
        return undefined;
    }

    /**
     * Exponent eines Registerpaars; ein leeres Register, Mantisse 0, gilt als Null.
     */
    static int exponentOf(Word exponent, Word mantissa) {
        // Only the mantissa decides zero, so an empty Be reads as zero whatever Ae holds.
        return mantissa.toInt() == 0 ? ZERO : exponent.signedInt(5);
    }

    /**
     * Schiebt inB, bis die fuehrende 1 in Bit 16 steht, und gibt den Exponenten dazu zurueck,
     * ausserhalb des Bereichs den Code fuer Null oder Unendlich.
     */
    int normalize(int e) {
        int first = inB.firstBit();
        if (first < 0)
            return ZERO;
        inB.shift(16 - first);
        // Example: 24576 has its first bit at 14, so it is shifted left 2 and e drops by 2.
        e += first - 16;
        return e > 62 ? INFINITY : e < -63 ? ZERO : e;
    }

    /**
     * Phase I: R1 an die linken Eingaenge der Addierer, seine Mantisse durch Schieber 8; eine
     * Verschiebung der Mantisse von R2 laeuft durch Schieber 9.
     */
    boolean operands(int shift1, int shift2) {
        afToAa.open();
        // Only the shifter copy of Bf is shifted; Bf itself stays unchanged.
        shifterA.load(bf);
        // A negative shift means R1 has the larger exponent, so it is clamped to 0.
        shifterA.shiftR(Math.min(Math.max(shift1, 0), SHIFT_OUT));
        shifterToBa.open();
        // R2 goes through shifterB only when it must move; otherwise Bb already holds its
        // mantissa.
        if (shift2 > 0) {
            shifterB.load(bb);
            shifterB.shiftR(Math.min(shift2, SHIFT_OUT));
            shifterToBb.open();
        }
        return step();
    }

    /**
     * Phase II und III: die Addierer geben Exponent e und die Mantisse inB nach Ae und Be, von
     * dort kommt das Ergebnis nach R1; R2 ist danach leer.
     */
    void result(boolean subA, boolean subB, int e, boolean sign) {
        peer.showAsBs(subA, subB);
        peer.perform(8, 11);
        peer.perform(9, 12);
        peer.perform(31, 33);
        peer.perform(32, 34);
        // The exponent may already be the ZERO or INFINITY code.
        inA.load(e);
        adderToAe.open();
        adderToBe.open();
        if (!step())
            return;
        aeToAf.open();
        beToBf.open();
        if (!step())
            return;
        // R2 is cleared even for Sqrt, which reads only R1.
        ab.load(0);
        bb.load(0);
        // The sign and lamps change only after both steps complete.
        sign1 = sign;
        status.r0 = true;
        status.r1 = false;
        end();
    }

    /**
     * Laden und Einlesen: Ae und Be nach R1, wenn R1 leer ist, sonst nach R2.
     */
    void toRegister(boolean sign) {
        // The R1 lamp picks the target: an empty R1 is filled first, otherwise R2, replacing what
        // R2 held.
        boolean first = !status.r0;
        (first ? aeToAf : aeToAb).open();
        (first ? beToBf : beToBb).open();
        if (!step())
            return;
        if (first)
            sign1 = sign;
        else
            sign2 = sign;
        status.r0 = true;
        // Loading into R1 leaves the R2 lamp as it was.
        status.r1 |= !first;
        end();
    }

    /**
     * Speichern und Ausgeben: R1 nach Ae und Be.
     */
    boolean fromR1() {
        afToAe.open();
        bfToBe.open();
        return step();
    }

    void emptyR1() {
        // Zeroing Bf alone makes R1 read as zero, because exponentOf looks only at the mantissa.
        af.load(0);
        bf.load(0);
        status.r0 = false;
        end();
    }
}
