package z3.basic.device;

import z3.basic.Word;
import z3.basic.peer.DevicePeer;

/**
 * Wort mit Index und Peer; jede Aenderung des Werts wird im Peer angezeigt.
 */
public class Device extends Word {
	int index;
	protected DevicePeer peer;

	public Device(int size, int index) {
		super(size);
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void load(Word w) {
		super.load(w);
		show();
	}

	public void load(int toLoad) {
		super.load(toLoad);
		show();
	}

	/**
	 * The peer stays null until the subclass constructor creates it, so loads made before that
	 * change only the value.
	 */
	void show() {
		if (peer != null)
			peer.paint();
	}
}
