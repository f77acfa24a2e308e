/*
 * Peer that Peerkit.createControl returns for a Control target.
 */
package z3.basic.peer;

public interface ControlPeer {
	void animate(Object command);
	void stop(Object command);
	void enableInput();
	void disableInput();
}
