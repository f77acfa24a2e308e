/*
 * Peer from Peerkit.createPlan for a Plan; perform takes an Instruction.
 */
package z3.basic.peer;

import z3.basic.Instruction;

public interface PlanPeer {
	void editMode(boolean state);
	int getMemoryAddress();
	void perform(Instruction instruction);
	void reset();
}
