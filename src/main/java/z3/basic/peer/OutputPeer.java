/*
 * Peer from Peerkit.createOutput; it receives IORecord data and StatusRecord states.
 */
package z3.basic.peer;

import z3.sim.IORecord;
import z3.sim.StatusRecord;

public interface OutputPeer {
	void setOutput(IORecord data);
	void setStatus(StatusRecord status);
}
