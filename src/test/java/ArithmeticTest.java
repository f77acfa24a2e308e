/*
 * Each test resets the shared window, reads operands as four digits times a power of ten, and runs
 * one instruction. It then checks cell 20 or a register field. Exact comparisons with delta 0 hold
 * because each expected result fits the 16-bit mantissa; for example, 3.75 is binary 1.111 times
 * 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.PaintEvent;
import java.awt.font.FontRenderContext;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The arithmetic buttons on values read in; results are stored and read in the Speicher.
 */
public class ArithmeticTest {
    Main main;

    @Before
    public void open() {
        main = Z3Window.open();
    }

    /**
     * Reads both operands, runs the instruction and stores R1 in cell 20.
     */
    double compute(String a, int ka, String b, int kb, String instruction) throws Exception {
        Z3Window.read(a, ka);
        if (b != null)
            Z3Window.read(b, kb);
        Z3Window.run(instruction);
        // Lamp 1 is R2, and Alu.result empties R2, so the lamp is off after a two-operand
        // instruction.
        assertFalse(Z3Window.lamp(1));
        Z3Window.run("Speichern 20");
        return main.memory.value(20);
    }

    @Test
    public void addition() throws Exception {
        // 1.5 plus 2.25: the mantissa of 1.5 is shifted right one place to exponent 1 before the
        // addition.
        assertEquals(3.75, compute("+1500", 0, "+2250", 0, "Addition"), 0);
    }

    @Test(timeout = 60000)
    public void subtraktion() throws Exception {
        // Component 1 of the ALU panel is taken as adder B; its UPDATE paints arrive on the event
        // thread, hence the synchronized Vector.
        Component adderB = main.aluP.getComponent(1);
        Vector<Rectangle> repainted = new Vector<Rectangle>();
        AWTEventListener listener = event -> {
            if (event.getSource() == adderB && event.getID() == PaintEvent.UPDATE)
                repainted.add(((PaintEvent) event).getUpdateRect());
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.PAINT_EVENT_MASK);
        // 1.5 - 2.25 subtracts magnitudes; Bb exceeds Ba, so the sign comes from the negated
        // second operand.
        assertEquals(-0.75, compute("+1500", 0, "+2250", 0, "Subtraktion"), 0);
        // Equal operands leave a zero mantissa, which normalize turns into the zero code.
        assertEquals(0.0, compute("-1500", 0, "-1500", 0, "Subtraktion"), 0);

        // The minus sign replaces the plus sign in adder B, so the whole plus must be repainted.
        double scale = main.aluP.getScale();
        Rectangle sign = new Font("Helvetica", Font.BOLD, 14)
                .createGlyphVector(new FontRenderContext(null, false, false), "+")
                .getPixelBounds(null, (int) (scale * 45), (int) (scale * 33));
        while (repainted.isEmpty())
            Thread.sleep(10);
        Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
        assertTrue(repainted.lastElement().contains(sign));
    }

    @Test
    public void multiplikation() throws Exception {
        assertEquals(-7.5, compute("+3000", 0, "-2500", 0, "Multiplikation"), 0);
    }

    @Test
    public void division() throws Exception {
        assertEquals(3.0, compute("+7500", 0, "+2500", 0, "Division"), 0);
    }

    @Test
    public void wurzel() throws Exception {
        Z3Window.read("+2000", 0);
        Z3Window.run("Wurzel");
        // Exponent 1 is odd, so the mantissa is doubled: the integer root of 2^33 is 92681, under
        // 2^16.5 by less than one last place.
        assertEquals(Math.sqrt(2), Z3Window.register(4).getValue(), 1.0 / 65536);
        assertEquals(0.0, Z3Window.register(0).getValue(), 0);
        // Storing empties R1, so the next reading goes into R1 again.
        Z3Window.run("Speichern 20");
        // 0.25 is 1.0 times 2^-2; the even exponent halves to -1, which gives 0.5.
        assertEquals(0.5, compute("+2500", -1, null, 0, "Wurzel"), 0);
    }

    @Test
    public void specialValues() throws Exception {
        assertEquals(0.0, compute("+0000", 0, "+5000", 0, "Division"), 0);
        // A zero R1 is shifted out completely, so the sum is just R2's 3.
        assertEquals(3.0, compute("+0000", 0, "+3000", 0, "Addition"), 0);
        // About 2^-37 divided by about 2^33 falls below exponent -63 and becomes zero.
        assertEquals(0.0, compute("+0001", -8, "+9999", 9, "Division"), 0);
        // The squared exponent passes 62, so normalize returns the infinity code.
        assertEquals(Double.POSITIVE_INFINITY, compute("+9999", 9, "+9999", 9, "Multiplikation"), 0);
        assertEquals(Double.POSITIVE_INFINITY, compute("+5000", 0, "+0000", 0, "Division"), 0);
        Z3Window.run("Laden 20");
        Z3Window.read("-3000", 0);
        Z3Window.run("Subtraktion");
        Z3Window.run("Speichern 21");
        // Infinity minus -3 adds the magnitudes, and the infinity exponent wins over
        // normalization.
        assertEquals(Double.POSITIVE_INFINITY, main.memory.value(21), 0);
    }

    @Test
    public void undefinedOperationsAskAndHaltWithoutResult() throws Exception {
        Z3Window.read("+0000", 0);
        Z3Window.run("Einlesen");
        // This is issued without waiting, so that halt can answer the dialog raised by the
        // undefined 0 / 0.
        main.control.newInstruction(new z3.basic.Instruction("Division"));
        assertTrue(Z3Window.halt().endsWith("0 / 0"));
        Z3Window.awaitIdle();
        assertFalse(Z3Window.lamp(0));
        assertEquals(0.0, Z3Window.register(4).getValue(), 0);

        Z3Window.read("-4000", 0);
        main.control.newInstruction(new z3.basic.Instruction("Wurzel"));
        assertTrue(Z3Window.halt().startsWith("Undefinierte Operation"));
        Z3Window.awaitIdle();
        assertFalse(Z3Window.lamp(0));
    }
}
