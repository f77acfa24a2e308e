/*
 * Holds the program as a list of instructions plus a line pointer. It starts filled from the
 * built-in text program. Editing clears the list and appends lines one at a time. A run calls
 * reset and then fetches lines with nextLine until null. Each added or fetched line is passed to
 * the peer.
 */
package z3.sim;

import java.util.Enumeration;
import java.util.Vector;

import z3.basic.Instruction;
import z3.basic.peer.Peerkit;
import z3.basic.peer.PlanPeer;

public class Plan {
    static final int NIL = -1;
    /**
     * The constructor turns each entry into an Instruction, in this order.
     */
    static final String[] defaultPlan = {
            "Laden 1",
            "Laden 5",
            "Multiplikation",
            "Laden 9",
            "Multiplikation",
            "Speichern 10",
            "Laden 2",
            "Laden 6",
            "Multiplikation",
            "Laden 7",
            "Multiplikation",
            "Speichern 11",
            "Laden 3",
            "Laden 4",
            "Multiplikation",
            "Laden 8",
            "Multiplikation",
            "Speichern 12",
            "Laden 1",
            "Laden 6",
            "Multiplikation",
            "Laden 8",
            "Multiplikation",
            "Speichern 13",
            "Laden 2",
            "Laden 4",
            "Multiplikation",
            "Laden 9",
            "Multiplikation",
            "Speichern 14",
            "Laden 3",
            "Laden 5",
            "Multiplikation",
            "Laden 7",
            "Multiplikation",
            "Speichern 15",
            "Laden 10",
            "Laden 11",
            "Addition",
            "Laden 12",
            "Addition",
            "Laden 13",
            "Subtraktion",
            "Laden 14",
            "Subtraktion",
            "Laden 15",
            "Subtraktion",
            "Ausgeben"
    };

    Vector lines;
    PlanPeer peer;
    /**
     * Index of the next line for nextLine; it stays NIL until reset sets it to 0.
     */
    int iP;
    /**
     * Set by start and cleared by stop; read through isActive.
     */
    boolean active = false;

    public Plan(Peerkit peerkit) {
        lines = new Vector();
        for (int i = 0; i < defaultPlan.length; i++)
            lines.addElement(new Instruction(defaultPlan[i]));
        iP = NIL;
        peer = peerkit.createPlan(this);
    }

    public void startEdit() {
        clear();
        peer.editMode(true);
    }

    public void endEdit() {
        peer.editMode(false);
    }

    /**
     * An instruction that needs an address but was entered without one gets it from the peer
     * before it is stored.
     */
    public void newLine(Instruction instruction) {
        if (Instruction.needsAddress(instruction.opcode) &&
                instruction.address == NIL)
            instruction.address = peer.getMemoryAddress();
        lines.addElement(instruction);
        peer.perform(instruction);
    }

    /**
     * Returns the line at the pointer without advancing, or null past the end.
     */
    public Instruction lookAhead() {
        if (iP < size())
            return (Instruction) lines.elementAt(iP);
        return null;
    }

    public int size() {
        return lines.size();
    }

    public void reset() {
        iP = 0;
        peer.reset();
    }

    public void start() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns the current line and advances; it returns null once the pointer reaches size, which
     * ends a run after the last line.
     */
    public Instruction nextLine() {
        if (iP < size()) {
            Instruction instruction = (Instruction) lines.elementAt(iP++);
            peer.perform(instruction);
            return instruction;
        }
        return null;
    }

    public Enumeration elements() {
        return lines.elements();
    }

    /**
     * startEdit calls this, so every edit begins with an empty plan.
     */
    public void clear() {
        lines.removeAllElements();
    }
}
