import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.TextField;
import java.awt.Window;
import java.lang.reflect.Field;

import z3.basic.Instruction;
import z3.sim.Control;
import z3.visual.DeviceField;
import z3.visual.RoundButton;
import z3.visual.SpinButton;

/**
 * Drives one simulator window, made as Main.main makes it, the way a user does: input keys,
 * instructions as the buttons make them, the Rücksetzen and Fortsetzen buttons.
 */
class Z3Window {
    static Main main;

    static Main open() {
        // One window is made for all tests; later calls only reset it.
        if (main == null) {
            main = new Main();
            main.init();
            main.start();
        }
        press("Rücksetzen");
        return main;
    }

    static void press(String label) {
        main.handleEvent(new Event(new Button(label), Event.ACTION_EVENT, label));
    }

    /**
     * Runs one instruction, e.g. "Laden 3", and waits until Control is idle again.
     */
    static void run(String line) throws Exception {
        // newInstruction returns at once; awaitIdle waits for the operation to finish.
        main.control.newInstruction(new Instruction(line));
        awaitIdle();
    }

    static void awaitIdle() throws Exception {
        // Control's private avail flag is read under the control's monitor; false means idle.
        Field avail = Control.class.getDeclaredField("avail");
        avail.setAccessible(true);
        for (;;) {
            synchronized (main.control) {
                if (!avail.getBoolean(main.control))
                    return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * Sets the input keys: number is a sign and four digits, e.g. "+1250", komma the wheel.
     */
    static void input(String number, int komma) {
        Container keys = (Container) main.inputP.getComponent(0);
        // Sign keys: component 0 is minus, 1 is plus.
        click(((Container) keys.getComponent(2)).getComponent(number.charAt(0) == '+' ? 1 : 0));
        // Digit keys lie in rows from 9 down to 0 with four columns; digit 2 in column 1 is key
        // (9-2)*4+1 = 29.
        for (int c = 0; c < 4; c++)
            click(((Container) keys.getComponent(3)).getComponent((9 - (number.charAt(c + 1) - '0')) * 4 + c));
        SpinButton wheel = (SpinButton) keys.getComponent(5);
        int w = wheel.size().width;
        // The wheel has 18 positions. Komma k is clicked at k * 20 degrees, a third of the width
        // from the centre; negative k lands on the left.
        double angle = 2 * Math.PI * komma / 18;
        wheel.mouseDown(null, w / 2 + (int) Math.round(Math.sin(angle) * w / 3),
                w / 2 - (int) Math.round(Math.cos(angle) * w / 3));
        // Without this check, a click off position would go unnoticed.
        if (wheel.getVal() != komma)
            throw new IllegalStateException("Komma " + wheel.getVal());
    }

    static void click(Component key) {
        key.mouseDown(null, 0, 0);
    }

    /**
     * Reads the value in, as Einlesen does after the user set the keys.
     */
    static void read(String number, int komma) throws Exception {
        input(number, komma);
        run("Einlesen");
    }

    /**
     * The register field by AluPanel's index: 0 Af, 2 Ab, 4 Bf, 6 Bb.
     */
    static DeviceField register(int index) {
        // The register fields start at component 2 of the ALU panel.
        return (DeviceField) main.aluP.getComponent(2 + index);
    }

    /**
     * Status lamp: 0 R1, 1 R2, 2 an operation under way.
     */
    static boolean lamp(int index) {
        Container status = (Container) ((Container) main.outputP.getComponent(0)).getComponent(7);
        return ((RoundButton) status.getComponent(index)).getState();
    }

    static String output() {
        return ((TextField) main.outputP.getComponent(1)).getText();
    }

    /**
     * Waits for the Ausnahme dialog and answers it with Halt; returns its text.
     */
    static String halt() throws Exception {
        for (;;) {
            for (Window window : Window.getWindows())
                if (window instanceof Dialog && window.isShowing()) {
                    Dialog dialog = (Dialog) window;
                    // Halt is the first button of the second component; the text is in the first.
                    Button button = (Button) ((Container) dialog.getComponent(1)).getComponent(0);
                    String text = ((java.awt.TextArea) dialog.getComponent(0)).getText();
                    dialog.action(new Event(button, Event.ACTION_EVENT, "Halt"), "Halt");
                    return text;
                }
            Thread.sleep(10);
        }
    }
}
