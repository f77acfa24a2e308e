/*
 * Peer from Peerkit.createGate; Gate.open hands the gate itself to open.
 */
package z3.basic.peer;

import z3.basic.device.Gate;

public interface GatePeer {
	void open(Gate gate);
}
