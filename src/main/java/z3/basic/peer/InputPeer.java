/*
 * Peer from Peerkit.createInput for an Input; getInput yields an IORecord.
 */
package z3.basic.peer;

import z3.sim.IORecord;

public interface InputPeer {
	IORecord getInput();
}
