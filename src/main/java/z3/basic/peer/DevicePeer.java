package z3.basic.peer;

/**
 * Zeigt den neuen Wert eines Geraets an.
 */
public interface DevicePeer {
	/**
	 * Called by Device.show after every load and, for shifters, after every shift.
	 */
	void paint();
}
