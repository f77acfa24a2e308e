/*
 * A Device shown through the kit's shifter peer, repainted after each right shift.
 */
package z3.basic.device;

import z3.basic.peer.Peerkit;

public class Shifter extends Device {
	public Shifter(Peerkit kit, int size, int index) {
		super(size, index);
		peer = kit.createShifter(this);
	}

	public void shiftR(int slots) {
		super.shiftR(slots);
		show();
	}
}
