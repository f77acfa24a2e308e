package z3.basic;

/*
 * Hilfsklasse zur Erleichterung bitweiser Manipulation mit Integern.
 */
public class Word {
	/**
	 * bits always stays within mask, which keeps the lowest size bits.
	 */
	private int bits, mask, size;

	public Word() {
	    this(32);
	}
	
	public Word(int size) {
		this.size = size; // Wortlaenge in Bit
		bits = 0;

		// erzeuge Bit-Maske
		mask = (int)((1L << 32)-1 >> (32-size));
	}
	
	public Word( Word w) {
		this(w.size);
		bits = w.bits;
	}
	
	public void load( Word w) {
		bits = w.bits & mask;
	}
	public void load( int toLoad) {
		bits = toLoad & mask;
	}
	
	public void clear() {
		bits = 0;
	}
	
	/**
	 * gib Index des ersten gesetzten Bits zurueck.
	 * Gib -1 zurueck, falls keines gesetzt ist.
	*/
	public int firstBit() {
		int i;
		
		// Scans from the highest bit down. The result for an all-zero word depends on getBit below
		// bit 0.
		for (i = size-1; (!getBit(i) && (i >= 0)); i--) {
		    
		}
		if (i == 0 && (!getBit(0))) {
			// kein gesetztes Bit
			return -1;
		} else { // gesetzes Bit gefunden bei i, oder -1, wenn keines gesetzt ist
			return i;			
		}			
	}
	
	/**
	 * Toggle-Funktion fuer einzelnes Bit
	 */
	public void toggleBit( int bit) {
		if (getBit(bit)) {
			clearBit(bit);
		} else {
			setBit(bit);
		}
	}
	
	/**
	 * Schiebe bits um slots Bit-Postion (>0 heisst links)
	 */
	public void shift( int slots) {
		if (slots < 0) {
			shiftR(Math.abs(slots)) ;
		} else if (slots > 0) {
			shiftL(slots);
		}
	}
	
	/**
	 * Linksshift
	 */
	public void shiftL( int slots) {
	    bits <<= slots;
		bits &= mask;
	}
	
	/**
	 * Rechtsshift
	 */
	public void shiftR( int slots) {
		// Arithmetic shift: for a 32-bit word the sign bit is copied in from the left; narrower
		// words are masked afterwards.
		bits >>= slots;
		bits &= mask;
	}
	
	/**
	* loeschen von Bit an st. bit
	 */
	public void clearBit( int bit) {
		bits = (int)( (bits & ~(1L << bit)) & mask);
	}
	
	/**
	* setze Bit an st. bit
	 */
	public void setBit( int bit) {
		bits |= (int)((1L << bit) & mask);
	}
	
	/**
	 * gib Wert von Bit an st. bits zurueck
	 */
	public boolean getBit (int bit) {
		// Compared as a long, so bit 31 of a negative int still counts as set.
		long ret = bits & (1L << bit);
		if (ret > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * gib Wortlaenge zurueck
	 */
	public int size() {
		return size;
	}
	
	/**
	 * gib int-Wert zurueck fuer Bit i bis j.
	 */
	public int toInt ( int firstBit, int lastBit) {
		// Copies bits firstBit..lastBit down to position 0, e.g. bits 4..7 of 0xA0 give 0xA.
		Word w = new Word(size);
		w.clear();
		for (int i=firstBit; i<=lastBit; i++) {
			if (getBit(i)) {
				w.setBit(i-firstBit);
			}
		}
		return w.toInt();
	}
	
	/*signed*/
	public int signedInt (int MSBpos) {
		// Two's complement with the sign at MSBpos+1: with MSBpos 2, binary 1101 gives 5 - 8 = -3.
		int val = toInt (0, MSBpos);
		if (getBit (MSBpos+1)) {
			val -= (int) Math.pow (2,MSBpos+1);
		}
		return val;
	}
		
	
	/**
	 * gib int-Wert zurueck.
	 */
	public int toInt () {
		return bits;
	}

	/**
	 * gib Bit-Wort als String mit Kommas
	 */
	public String toString() {
		String s = new String();
		for (int i = size-1; i>=0; i--) {
			// Inserts a comma between bit 16 and bit 15 of the string.
			if (i==15) {	// Komma vor Bit 15
				s += ",";
			}
			s+= getBit(i)?'1':'0';
		}
		return s;
	}
	
	/**
	  * print Wort
	  */ 
	public void print() {
		System.out.println(this.toString());
	}
	
}
