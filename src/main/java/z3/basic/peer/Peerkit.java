/*
 * Register, Shifter, Gate and Alu each ask the kit for their peer in their constructors. Alu also
 * reads Memory, Input and Output from the getters while it is being built and keeps them, so these
 * must exist before any Alu is made.
 */
package z3.basic.peer;

import z3.basic.device.Gate;
import z3.basic.device.Register;
import z3.basic.device.Shifter;
import z3.sim.Alu;
import z3.sim.Control;
import z3.sim.Input;
import z3.sim.Memory;
import z3.sim.Output;
import z3.sim.Plan;

/**
 * Fabrik der Peers: jedes Target meldet sich hier an und bekommt seine Darstellung.
 */
public interface Peerkit {
	InputPeer createInput(Input target);
	OutputPeer createOutput(Output target);
	AluPeer createAlu(Alu target);
	MemoryPeer createMemory(Memory target);
	PlanPeer createPlan(Plan target);
	DevicePeer createRegister(Register target);
	GatePeer createGate(Gate target);
	DevicePeer createShifter(Shifter target);
	ControlPeer createControl(Control target);

	Alu getAlu();
	Memory getMemory();
	Input getInput();
	Output getOutput();
	Plan getPlan();
	Control getControl();

	/**
	 * Alu passes the text of an undefined operation here, then abandons that operation.
	 */
	void checkException(String arg);
	ThreadGroup getThreadGroup();
	/**
	 * Alu calls this after each operation that reaches its end.
	 */
	void waitForUser();
	void waitForUser(boolean arg);
	void showMessage(String arg);
	void showStatusMessage(String arg);
}
