/*
 * Each test starts from a reset window and drives one data path through Z3Window. It then checks
 * register fields by AluPanel index, the R1 and R2 lamps, the output field or memory cells. A
 * reading is four digits times a power of ten, so "+1250" with komma 2 is 125.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

import z3.visual.DeviceField;

/**
 * Einlesen, Speichern, Laden, Ausgeben and Rücksetzen through the simulator window.
 */
public class DataPathTest {
    Main main;

    @Before
    public void open() {
        main = Z3Window.open();
    }

    @Test
    public void einlesenFillsR1ThenR2() throws Exception {
        Z3Window.read("+1250", 2);
        // 125 is 1.953125 times 2^6: Af holds 6 in seven bits, and Bf holds the leading one
        // followed by the fraction 111101.
        assertEquals("0000110", Z3Window.register(0).getText());
        assertEquals("01,1111010000000000", Z3Window.register(4).getText());
        assertTrue(Z3Window.lamp(0));
        assertFalse(Z3Window.lamp(1));

        // R1 is occupied, so the second reading goes to Ab and Bb and lights lamp 1.
        Z3Window.run("Einlesen");
        assertEquals(6.0, Z3Window.register(2).getValue(), 0);
        assertEquals(1.953125, Z3Window.register(6).getValue(), 0);
        assertTrue(Z3Window.lamp(1));
    }

    @Test
    public void mouseOverRegisterShowsItsValue() throws Exception {
        Z3Window.read("+1250", 2);
        DeviceField bf = Z3Window.register(4);
        // A synthetic move inside the field is enough to update the status line.
        bf.dispatchEvent(new MouseEvent(bf, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
        assertEquals("Register Bf: 1.953125", main.statusP.getText());
    }

    @Test
    public void drawingShowsItsWiresAfterAResize() {
        Dimension size = main.aluP.size();
        // This paints at the old size after enlarging the panel and counts black pixels as wires.
        // The size is restored before asserting so that later tests keep their layout.
        main.aluP.setSize(size.width * 3 / 2, size.height * 3 / 2);
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        main.aluP.paint(image.getGraphics());
        int wires = 0;
        for (int x = 0; x < size.width; x++)
            for (int y = 0; y < size.height; y++)
                if (image.getRGB(x, y) == Color.black.getRGB())
                    wires++;
        main.aluP.setSize(size);
        main.aluP.paint(image.getGraphics());
        assertTrue(wires > 1000);
    }

    @Test
    public void speichernStoresR1AndEmptiesIt() throws Exception {
        Z3Window.read("-1250", 2);
        Z3Window.run("Speichern 3");
        assertEquals(-125.0, main.memory.value(3), 0);
        // Speichern clears Af and Bf and turns off the R1 lamp.
        assertFalse(Z3Window.lamp(0));
        assertEquals(0.0, Z3Window.register(4).getValue(), 0);
    }

    @Test
    public void ladenFillsR1ThenR2() throws Exception {
        Z3Window.read("+1250", 2);
        Z3Window.run("Speichern 3");
        Z3Window.run("Laden 3");
        assertEquals(1.953125, Z3Window.register(4).getValue(), 0);
        assertEquals(6.0, Z3Window.register(0).getValue(), 0);
        // R1 is full now, so the second Laden fills R2.
        Z3Window.run("Laden 3");
        assertEquals(1.953125, Z3Window.register(6).getValue(), 0);
        assertTrue(Z3Window.lamp(0));
        assertTrue(Z3Window.lamp(1));
    }

    @Test
    public void ausgebenShowsR1AndEmptiesIt() throws Exception {
        Z3Window.read("+1250", 2);
        Z3Window.run("Ausgeben");
        assertEquals("Ausgabe:125.0", Z3Window.output());
        assertFalse(Z3Window.lamp(0));
    }

    @Test
    public void ausgebenRoundsToFourDigits() throws Exception {
        Z3Window.read("+2000", 0);
        Z3Window.read("+3000", 0);
        Z3Window.run("Division");
        Z3Window.run("Ausgeben");
        // 2/3 is about 0.66667: Write takes k = -1 and rounds 0.66667 / 10^-4 to 6667.
        assertEquals(0.6667, Float.parseFloat(Z3Window.output().substring(8)), 1e-6);
        Z3Window.read("+0000", 0);
        // A zero exponent code skips the conversion, leaving the digits 0000 and k = 0.
        Z3Window.run("Ausgeben");
        assertEquals("Ausgabe:0.0", Z3Window.output());
    }

    @Test
    public void ruecksetzenClearsRegistersLampsOutputAndMemory() throws Exception {
        Z3Window.read("+1250", 2);
        // Before the reset, cell 3 is set, the output is written and both R1 and R2 are full.
        Z3Window.run("Speichern 3");
        Z3Window.run("Einlesen");
        Z3Window.run("Ausgeben");
        Z3Window.run("Einlesen");
        Z3Window.run("Einlesen");
        Z3Window.press("Rücksetzen");
        assertEquals(0.0, Z3Window.register(4).getValue(), 0);
        assertEquals(0.0, Z3Window.register(6).getValue(), 0);
        assertFalse(Z3Window.lamp(0));
        assertFalse(Z3Window.lamp(1));
        assertEquals("Ausgabe:", Z3Window.output());
        assertEquals(-1.0, main.memory.value(3), 0);
    }
}
