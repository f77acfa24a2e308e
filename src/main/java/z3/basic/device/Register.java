/*
 * A Device whose display peer comes from the kit's register factory.
 */
package z3.basic.device;

import z3.basic.peer.Peerkit;

public class Register extends Device {
	public Register(Peerkit kit, int size, int index) {
		super(size, index);
		peer = kit.createRegister(this);
	}
}
