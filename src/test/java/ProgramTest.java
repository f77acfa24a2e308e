/*
 * These tests drive the plan through menu events, simulated instruction-button clicks and
 * Fortsetzen presses, polling Main.lock and Control's idle flag between steps. Methods run in name
 * order, so the test that clears the plan runs last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.List;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import z3.basic.Instruction;

/**
 * The Programm menu: Start runs the stored program, Neu records a new one; a click on the decoder
 * view lists the program. Neu replaces the stored program, so it runs after the stored one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramTest {
    Main main;

    @Before
    public void open() {
        main = Z3Window.open();
    }

    void menu(String label) {
        // Builds the ACTION_EVENT a menu item would post and hands it directly to
        // Main.handleEvent.
        main.handleEvent(new Event(new MenuItem(label), Event.ACTION_EVENT, label));
    }

    /**
     * Waits until the program asks for Fortsetzen, sets the input keys if given, then presses it.
     */
    void fortsetzen(String input) throws Exception {
        while (!main.lock)
            Thread.sleep(10);
        if (input != null)
            Z3Window.input(input, 0);
        Z3Window.press("Fortsetzen");
    }

    void button(String label) {
        // The button's index in the control panel is its instruction code.
        Component button = main.controlP.getComponent(Instruction.intCode(label));
        // Press and release are sent as two calls; the release carries a MOUSE_UP event.
        button.mouseDown(null, 1, 1);
        button.mouseUp(new Event(button, Event.MOUSE_UP, null), 1, 1);
    }

    @Test(timeout = 60000)
    public void determinantOfTheStoredProgram() throws Exception {
        // Cells 1-9 = 2 1 1 / 1 3 2 / 1 1 2, set bit by bit as in the Speicher window:
        // bit 0 the sign, bit 7 the exponent 1, bit 8 the mantissa's first place.
        int[] values = {2, 1, 1, 1, 3, 2, 1, 1, 2};
        // A cleared cell reads -1.0, as DataPathTest asserts, so flipping the sign bit alone gives
        // 1.
        for (int cell = 1; cell <= 9; cell++) {
            main.memory.toggleBit(cell, 0);
            if (values[cell - 1] > 1)
                main.memory.toggleBit(cell, 7);
            if (values[cell - 1] == 3)
                main.memory.toggleBit(cell, 8);
        }
        menu("Start");
        fortsetzen(null);
        Z3Window.awaitIdle();
        // 2(3·2 - 2·1) - 1(1·2 - 2·1) + 1(1·1 - 3·1) = 8 - 0 - 2 = 6.
        assertEquals("Ausgabe:6.0", Z3Window.output());
        assertEquals(3.0, main.memory.value(15), 0);
    }

    @Test(timeout = 60000)
    public void listingShowsTheStoredProgram() throws Exception {
        Container decoder = (Container) main.planP.getComponent(0);
        // A click at (40, 100) in the decoder opens the listing frame, which is found below by its
        // title.
        decoder.mouseDown(null, 40, 100);
        Frame listing = null;
        for (Window window : Window.getWindows())
            if (window instanceof Frame && "Programm".equals(((Frame) window).getTitle()))
                listing = (Frame) window;
        List lines = (List) listing.getComponent(0);
        assertEquals(48, lines.getItemCount());
        assertEquals("Laden: 1", lines.getItem(0));
        // A listing line parses back into the same instruction text.
        assertEquals("Laden: 1", new Instruction(lines.getItem(0)).toString());
        assertEquals("Ausgeben", lines.getItem(47));
        Button schliessen = (Button) listing.getComponent(1);
        listing.action(new Event(schliessen, Event.ACTION_EVENT, "Schliessen"), "Schliessen");
        assertFalse(listing.isVisible());
    }

    @Test(timeout = 60000)
    public void neuRecordsAProgram() throws Exception {
        menu("Neu");
        button("Einlesen");
        button("Einlesen");
        button("Multiplikation");
        ((TextField) ((Container) main.planP.getComponent(0)).getComponent(0)).setText("30");
        button("Speichern");
        button("Ende");
        Z3Window.awaitIdle();
        // Two Einlesen, Multiplikation, Speichern 30 and Ende.
        assertEquals(5, main.plan.size());

        menu("Start");
        // Each Einlesen pauses for Fortsetzen with the keys set; 1.5 times 2 gives 3 in cell 30.
        fortsetzen("+1500");
        fortsetzen("+2000");
        Z3Window.awaitIdle();
        assertEquals(3.0, main.memory.value(30), 0);
    }

    @Test(timeout = 60000)
    public void startWithAnEmptyProgramEndsProgramMode() throws Exception {
        main.plan.clear();
        menu("Start");
        Z3Window.awaitIdle();
        // An empty plan leaves nothing to run, so Start drops straight out of program mode.
        assertFalse(main.control.getSpecialMode());
    }
}
