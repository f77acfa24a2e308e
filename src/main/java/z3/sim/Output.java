/*
 * Forwards output records and status records to the peer the kit creates for it.
 */
package z3.sim;

import z3.basic.peer.OutputPeer;
import z3.basic.peer.Peerkit;


public class Output {
    OutputPeer peer;

    public Output(Peerkit peerkit) {
        peer = peerkit.createOutput(this);
    }

    public void setOutput(IORecord data) {
        peer.setOutput(data);
    }

    public void setStatus(StatusRecord status) {
        peer.setStatus(status);
    }
}
