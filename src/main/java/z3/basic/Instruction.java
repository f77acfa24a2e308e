package z3.basic;

/**
 * Class Instruction is a helper class 
 * to easily calculate the binary
 *  - representation of the supported instructions
 * - Umwandeln in Zahlen und zurueck
 */
public class Instruction
{
	/**
	 *  Textuelle Repraesentation der Befehle
	 */
	public final static String strCodes[] = { 
	  "Addition",		// ADD: 
	  "Subtraktion",	// SUB
	  "Multiplikation",	// MUL
	  "Division",		// DIV
	  "Wurzel",		    // SQR
	  "Einlesen",		// IN
	  "Ausgeben",		// OUT
	  "Laden",			// LD
	  "Speichern",		// ST
	  "Ende"
	};
	
	/**
	 * Maschinencodes der entsprechenden Operationen
	 */
	public final static int opcodeTable[] = {
		0x60, // ADD: 0110 0000
		0x68, // SUB: 0110 1000
		0x48, // MUL: 0100 1000
		0x50, // DIV: 0101 0000
		0x58, // SQR: 0101 1000
		0x70, // IN: 0111 0000
		0x78, // OUT: 0111 1000
		
		// Befehle mit Adressen
		0xC0, // LD: 1100 0000
		0x80, // ST: 1000 0000
		
	    // Control operations
	    0x40, // STOP: 0100 0000
	};
	/**
	 * Indexes into strCodes and opcodeTable; both arrays must stay in this order.
	 */
	public final static int ADD = 0;
	public final static int SUB = 1;
	public final static int MUL = 2;
	public final static int DIV = 3;
	public final static int SQR = 4;
	public final static int IN 	= 5;
	public final static int OUT = 6;
	public final static int LD 	= 7;
	public final static int ST 	= 8;
	public final static int STOP = 9;
	
	public int opcode;
	public int address;
	
	
	public Instruction( int opcode) {

		// Address -1 means "no address"; toString then leaves out the address part.
		this( opcode, -1 );
	}
	
	
	public Instruction( int opcode, int address) {

		this.opcode = opcode;
		this.address = address;
	}
	
	
	public Instruction( Instruction ins) {
	  this(ins.opcode, ins.address);
	}
	
	public Instruction( String str) {
		
		// parseInstruction returns null for an unrecognized string, and copying from null fails
		// with a NullPointerException.
		this( parseInstruction(str));
	}
	
	public static boolean needsAddress( int opcode) {
		
		return ( opcode == LD || opcode == ST);
	}

	/**
	 * Get the memory cell representation of this instruction
	 */
	public int getBinaryRepresentation() {
		// For LD and ST the address is ORed into the low bits, e.g. LD 5 gives 0xC0 | 5 = 0xC5;
		// without an address (-1) only the opcode is given.
		// The address is not masked, so values of 64 or more overlap the opcode bits.
		int instr = opcodeTable[opcode];

		 if(needsAddress(opcode) && address != -1)
			instr |= address;

		return instr;
	}

	/**
	 * Get the textual representation of an instruction
	 */	
	public static String strCode( int code) {
		return strCodes[code];
	}
	
	/**
	 * Get the int code of a textual instruction, -1 if unknown
	 */	
	public static int intCode( String code) {
	  for( int i=0; i < strCodes.length; i++)
		 if( code.equals(strCodes[i]))
		   return i;
	  
	  return -1;
	}
	
	
	/**
	 * Parse a string to an Instruction
	 * Format of the string is "Operation", "Operation: Address"
	 */	
	public static Instruction parseInstruction( String instruction) {

	  int i;
	  int address = -1;
	  int opcode;
	  
	  instruction = instruction.trim();
	  
	  // Takes the first name in table order that appears anywhere in the string. The address
	  // starts one character after the name, skipping the colon in "Laden: 12", and is trimmed.
	  // If the number cannot be parsed, the address stays -1.
	  for( int k=0; k < strCodes.length; k++) {
		if(( i = instruction.indexOf( strCodes[k])) != -1) {
			opcode = k;
		    
			if( needsAddress(opcode)) {
			  try {
		    		address =
			  	  Integer.valueOf(instruction.substring( i+strCodes[opcode].length() + 1).trim()).intValue();
			  } catch( java.lang.Exception e) {
			  }
			}
			return new Instruction( opcode, address);
		}
      }
	  return null;    
	}
	
	/**
	 * Get the textual representation of this instruction
	 */
	public String toString() {
		String str;
		
		if( address != -1)
		  str = strCodes[opcode] + ": " + address;
		else
		  str = strCodes[opcode];
		return str;
	}
	
}
