/*
 * Wraps the peer the kit creates for it; input records come from that peer.
 */
package z3.sim;

import z3.basic.peer.InputPeer;
import z3.basic.peer.Peerkit;

public class Input {
    InputPeer peer;

    public Input(Peerkit peerkit) {
        peer = peerkit.createInput(this);
    }

    public IORecord getInput() {
        return peer.getInput();
    }
}
