/*
 * Draws the loaded program as a punched tape beside a decoder diagram in an off-screen image, and
 * animates data paths each time an instruction is performed. perform advances the tape, redraws
 * through clear and paint into the buffer, queues Watcher threads on the BackgroundImager with
 * node pairs chosen by edit mode and by whether the opcode takes an address, then starts them.
 * startEdit and endEdit switch edit mode and whether the address field can be typed in, and
 * endEdit also calls reset, which rewinds the tape to position 0. getOffGraphics creates the
 * buffer on first use, and update only copies that buffer to the screen.
 */
package z3.visual;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.TextField;
import java.util.Enumeration;

import z3.basic.Instruction;
import z3.basic.peer.Peerkit;
import z3.sim.Plan;

/**
 * Präsentiert das Programm in Form eines Lochstreifens. 
 * Visualisiert die Arbeitsweise des Decoders.
 * @see Plan
 */
class DecoderPanel extends TraceArea 
{
    final static String NEW = "Neues Programm";
    final static String EMPTY = "Kein Programm geladen";
    final static String READY = "Programm bereit";
    /**
     * w and h are the size of the buffer image and of the area that clear fills.
     */
    final static int w = 250, h = 200;
    boolean layout = false;
    boolean editmode = false;
    ThreadGroup tg;
    /**
     * Number of instructions performed since the last reset; paintStripe draws row n at y = (n -
     * stripPos)*10 + 87, so after the n-th perform row n sits at 87, inside the 84–94 window of
     * paintDecoder, while with stripPos 0 the first row lies at 97, just below it.
     */
    int stripPos;
    TextField addressField;
    Peerkit kit;
    BackgroundImager bgImager;
    Plan plan;
    ViewPanel view;
    
    public DecoderPanel(Plan plan, Peerkit kit) {
        super();
	this.plan = plan;
	this.kit = kit;
	theWire = new PWire();

	// The kit's thread group is kept for getThreadGroup and is also handed to the
	// BackgroundImager.
	tg = kit.getThreadGroup();
	bgImager = new BackgroundImager(tg, this);
	// Without a layout manager the address field is placed by hand in paint.
	setLayout(null);
	addressField = new TextField("0");
	add(addressField);
	addressField.setBackground(StandardColor.BLUE.darker());
	// The field stays read-only outside edit mode; startEdit makes it editable and endEdit locks
	// it again.
	addressField.setEditable(false);
	
	reshape(0, 0, w, h);
    }

    public ThreadGroup getThreadGroup() 
    {
        return tg;
    }


    public void message(String msg) 
    {
	kit.showMessage(msg);
    }

    public void startEdit() 
    {
	editmode = true;
	addressField.setEditable(true);
	message(NEW);
    }

    public void endEdit() 
    {
	reset();
	editmode = false;
	addressField.setEditable(false);
    }

    public void reset() 
    {
        if (plan.size() > 0 ) 
	    message(READY);
	else
	    message(EMPTY);
	stripPos = 0;
        clear();
        // Drawing goes into the buffer first; repaint then ends in update, which copies the buffer
        // to the screen.
        paint(getOffGraphics());
        repaint();
    }

    public void perform(final Instruction ins) 
    {
	// The position is raised before the redraw so the instruction now being run is the one shown
	// in the read window.
	stripPos++;	
        clear();
        paint(getOffGraphics());
        repaint();

	// Speicherzugriff in Programmiermodus ? 
        if (editmode) {
	    // Edit mode queues the first two node pairs in the opposite direction to run mode (1,0
	    // against 0,1 and 3,2 against 2,3); pair 5,4 is the same in both modes and is queued only
	    // for opcodes that take an address.
	    bgImager.addThread(new Watcher(this, 1, 0));	//ALU->ACC
	    bgImager.addThread(new Watcher(this, 3, 2));	//ACC->MEM
	    if (Instruction.needsAddress(ins.opcode))
	        bgImager.addThread(new Watcher(this, 5, 4)); //DEC->MEM
	} else {
	    bgImager.addThread(new Watcher(this, 0, 1));	//ACC->ALU
	    bgImager.addThread(new Watcher(this, 2, 3));	//MEM->ACC
	    if (Instruction.needsAddress(ins.opcode))
	    	bgImager.addThread(new Watcher(this, 5, 4)); //DEC->MEM
        	// Only in run mode is the address written into the field; in edit mode the field keeps
        	// what the user typed, which getText returns.
        	if (Instruction.needsAddress(ins.opcode))
            addressField.setText(""+ins.address);
	}

        // The status text is the opcode name, followed by a space and the address (for example "
        // 12") only when the opcode takes one.
        message(Instruction.strCodes[ins.opcode]+((Instruction.needsAddress(ins.opcode)) ? " "+ins.address : ""));
	bgImager.perform();
    }
    
    public String getText() 
    {
	return addressField.getText();
    }

    /**
     * Ein Klick auf die Decoder-Ansicht listet das aktuelle Programm.
     */
    public boolean mouseDown(Event e, int x, int y) 
    {
        // The list view is made on the first click and then reused for every later listing.
        if (view == null)
            view = new ViewPanel();
        view.list(plan);
        return true;
    }
    
    /**
     * Does nothing until getOffGraphics has created the buffer.
     */
    void clear() 
    {
        if (offG != null) {
	    offG.setColor(getBackground());
	    offG.fillRect(0, 0, w, h);
	}
    }

    void paintStripe(Graphics g) 
    {
        int line = 0;
	int bit  = 0;

        int wertPlan;
        
	// dunkler Hintergrund
	g.setColor(Color.black);
	g.fillRect(10,10,74,170);
        
	// weiße Greifloecher
	g.setColor(Color.white);	
        // Eighteen sprocket holes on each edge, at y = 10, 20, …, 180.
        for (int i=1; i < 19; i++) {
	    g.fillOval(12,i*10,9,7);
	    g.fillOval(72,i*10,9,7);
	}
	if (plan != null) {
	    for (Enumeration e = plan.elements(); e.hasMoreElements();) {
		// The eight low bits are tested from the highest (mask 0x80 at bit 0) down to the lowest,
		// and each set bit becomes a 3×3 square at x = 27 + 5*bit; for example 0x81 gives squares
		// at x = 27 and x = 62.
		wertPlan = ((Instruction)e.nextElement()).getBinaryRepresentation();
		line++;
		for (bit = 0; bit < 8; bit++) 
		    if ((wertPlan & (1L << (7-bit))) > 0 )
			g.fillRect((bit*5 + 27), ((line-stripPos)*10) + 87, 3, 3);
	    }
	}
    }

    /**
     * Durch überlagerte Methode veranlasst, dass nicht erst 
     * das Background sondern gleich das Buffer-Image gezeichnet wird.
     */
    public void update(Graphics g) 
    {
	if (offI != null)
	    g.drawImage(offI, 0, 0, null);
    }

    public void prepare() 
    {
    }
    
    void paintDecoder(Graphics g) 
    {
        // die Achsen des Decoders 
        g.setColor(Color.lightGray);
        g.fill3DRect(6,75,84,30, true);
        g.fill3DRect(140,55,60,25, true);
	g.fill3DRect(155,80,30,20, true);
	g.fill3DRect(140,100,60,25, true); 
      
        g.setColor(Color.black);
        g.setFont(StandardFont.HELV_10);
        g.drawString("Opcode", 150, 70);
        g.drawString("Adresse", 150, 115);

        // The grey decoder block covers the stripe drawn before it, so the stripe is drawn again
        // clipped to 22..70 × 84..94, which shows only the rows inside the read window.
        Graphics g2 = g.create();
        g2.clipRect(22, 84, 48, 10);
	paintStripe(g2);
        g2.dispose();
    }

    public void paint(Graphics g) 
    {
	// The address field is placed by hand once; the panel has no layout manager that would move
	// it again.
	if (!layout) {
	    addressField.reshape(150, 150, 40, 28);
	    layout = true;
	}
	
	paintStripe(g);
	paintDecoder(g);

	theWire.paint(g, 1.d);
	
	// Beschriftungen
	g.drawString("Decoder", 155, 45);
	g.drawString("Programm", 20, 190);
	g.drawString("Speicherauswahl", 130, 190);
    }
    
    public double getScale() 
    {
        return 1.d;
    }

    public Graphics getOffGraphics() 
    {
        // On the first call the buffer is created and painted once, so later calls return a
        // graphics context that already holds the full picture.
        if (offI == null) {
	    offI = createImage(w, h);
            offG = offI.getGraphics();
            paint(offG);
        }
        return offG;
    }
}
