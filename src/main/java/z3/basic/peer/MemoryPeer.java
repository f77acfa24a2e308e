/*
 * Peer from Peerkit.createMemory for a Memory target; update takes no arguments.
 */
package z3.basic.peer;

public interface MemoryPeer {
	void update();
}
