package z3.basic.peer;

/**
 * Darstellung des Rechenwerks: Vorzeichen der Addierer und Ablauf der geoeffneten Tore.
 */
public interface AluPeer {
	void showAsBs(boolean a, boolean b);
	/**
	 * Shows a transfer along the wire between two ports, numbered as a Gate's iPort and oPort.
	 */
	void perform(int fromWay, int toWay);
	void perform();
}
