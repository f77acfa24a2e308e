package z3.basic.device;

import z3.basic.Word;
import z3.basic.peer.GatePeer;
import z3.basic.peer.Peerkit;

/**
 * Tor zwischen zwei Geraeten entlang der Leitung von iPort nach oPort. Geoeffnet wird es
 * dem Peer uebergeben; der Wert von src landet in dst, sobald der Peer den Schritt ausfuehrt.
 */
public class Gate {
	public Word src;
	public Device dst;
	public int iPort, oPort;
	GatePeer peer;

	public Gate(Peerkit kit, Word src, Device dst, int iPort, int oPort) {
		this.src = src;
		this.dst = dst;
		this.iPort = iPort;
		this.oPort = oPort;
		// The peer is made once, here; open dereferences it, so createGate must not return null.
		peer = kit.createGate(this);
	}

	public void open() {
		peer.open(this);
	}
}
