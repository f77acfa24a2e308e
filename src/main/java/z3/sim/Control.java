/*
 * Runs the simulated control unit on its own thread, one job at a time. Callers hand it a single
 * instruction or start a program run, and the run loop executes the job. Jobs pass through the
 * avail flag under this object's monitor, and newInstruction waits until the previous job has
 * finished. In edit mode, instructions are appended to the plan instead of executed.
 */
package z3.sim;

import z3.basic.Instruction;
import z3.basic.peer.ControlPeer;
import z3.basic.peer.Peerkit;


public class Control extends Thread {
    Alu alu;
    Plan plan;
    Memory memory;
    /**
     * True while a job is pending or running; only run clears it, and newInstruction waits for
     * that.
     */
    boolean avail = false;
    /**
     * Volatile because halt sets it from another thread while run holds the monitor.
     */
    volatile boolean interrupt = false;
    Instruction instruction;
    ControlPeer peer;
    Peerkit kit;
    boolean editmode = false;

    boolean progmode = false;

    public Control(Peerkit kit) {
        super(kit.getThreadGroup(), "Control");
        peer = kit.createControl(this);
        this.kit = kit;
        alu = kit.getAlu();
        plan = kit.getPlan();
        memory = kit.getMemory();
    }

    /**
     * Not synchronized, so it takes effect while run is busy inside the monitor.
     */
    public void halt() {
        interrupt = true;
        alu.halt();
    }

    public void setEditMode(boolean editmode) {
        this.editmode = editmode;
        if (this.editmode) {
            plan.startEdit();
        } else
            plan.endEdit();
    }

    public boolean getSpecialMode() {
        return progmode | editmode;
    }

    public synchronized void enterProgMode() {
        progmode = true;
        // A halt given while idle must not stop this run before its first line.
        interrupt = false;
        plan.start();
        avail = true;
        notify();
    }

    /**
     * wait(10) releases the monitor so run can finish the current job; the instruction is copied
     * so the caller may reuse its object.
     */
    public synchronized void newInstruction(Instruction instruction) {
        while (avail)
            try {
                wait(10);
            } catch (InterruptedException e) {
            }
        avail = true;
        this.instruction = new Instruction(instruction);
        notify();
    }

    void execute() {
        peer.animate(Instruction.strCodes[instruction.opcode]);
        if (editmode) {
            plan.newLine(instruction);
            // In edit mode every instruction becomes a plan line, and STOP (Ende) also leaves edit
            // mode.
            if (instruction.opcode == Instruction.STOP)
                setEditMode(false);
        } else
            switch (instruction.opcode) {
                case Instruction.ADD:
                    alu.Add();
                    break;
                case Instruction.SUB:
                    alu.Sub();
                    break;
                case Instruction.MUL:
                    alu.Mul();
                    break;
                case Instruction.DIV:
                    alu.Div();
                    break;
                case Instruction.SQR:
                    alu.Sqrt();
                    break;
                case Instruction.IN:
                    // In program mode the run pauses for the user before reading input.
                    if (progmode) kit.waitForUser(true);
                    alu.Read();
                    break;
                case Instruction.OUT:
                    alu.Write();
                    // Output pauses after writing, so the user sees the result before the plan
                    // continues.
                    if (progmode) kit.waitForUser(true);
                    break;
                case Instruction.LD:
                    // Memory load and store act on its current address, so the address is set
                    // first.
                    memory.setAddress(instruction.address);
                    alu.Load();
                    break;
                case Instruction.ST:
                    memory.setAddress(instruction.address);
                    alu.Store();
                    break;
            }
        peer.stop(Instruction.strCodes[instruction.opcode]);
    }

    public synchronized void run() {
        for (; ; )
            if (avail) {
                peer.disableInput();
                // With an empty plan this falls through to the single stored instruction, if there
                // is one.
                if (progmode && plan.size() > 0) {
                    plan.reset();
                    // nextLine is called before interrupt is checked, so after a halt one more
                    // line is fetched and highlighted but not executed.
                    while ((instruction = plan.nextLine()) != null && !interrupt)
                        execute();
                    plan.reset();
                } else
                if (instruction != null)
                    execute();
                // Every job ends program mode and clears any pending halt before input is enabled
                // again.
                progmode = false;
                plan.stop();

                interrupt = false;
                avail = false;
                peer.enableInput();
                notify();
            } else
                try {
                    alu.idle();
                    wait(500);
                }
                catch (InterruptedException e) {
                }
    }
}
