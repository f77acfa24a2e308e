package z3.visual;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Hashtable;

import z3.basic.Instruction;
import z3.basic.peer.ControlPeer;
import z3.basic.peer.Peerkit;

/**
 * Bedienpanel, realisiert die Schnittstelle zwischen 
 * Anwender und Steuerung.
 * Ein ControlPanel enthält je einen Knopf für jede Anweisung.
 * 
 * @see Peerkit
 */
public class ControlPanel extends Panel implements ControlPeer 
{
    Hashtable buttons;
    Button edit;
    Button start;
    boolean mode = false;
    Peerkit tool;
    
    /**
     * Builds one ImageButton per entry of Instruction.strCodes, keyed by that same string, so
     * animate and stop can look buttons up by command name.
     */
    public ControlPanel(Image img, Peerkit tk) {
	buttons = new Hashtable();
	tool = tk;
	
	setLayout(new GridLayout(10,1,2,2));
	
	// The grid has 10 rows and 1 column; more entries than that make the GridLayout add columns.
	for (int i=0; i < Instruction.strCodes.length; i++) {
	    ImageButton b = new ImageButton(img, Instruction.strCodes[i]);
	    buttons.put(Instruction.strCodes[i],b);
	    add(b);
	}

	// Standard ist Befehlsmodus 
	hideMemoryAccess();
    }
    
    /**
     * Schaltet Speicherzugriffsbuttons im Bedienfeld an/aus.
     * Die Speicherzugriffsbefehle stehen nur im 
     * Speicherzugriffsmodus zur Verfügung.
     * @param on Schalter im Bedienfeld an/aus 
     */
    public void showMemoryAccess(boolean on) 
    {
        // The buttons for LD, ST and STOP are toggled together; the new state is
        // remembered in mode so enableInput can restore it.
        if (on) {
            ((ImageButton)buttons.get(Instruction.strCode(Instruction.LD))).show();
            ((ImageButton)buttons.get(Instruction.strCode(Instruction.ST))).show();
            ((ImageButton)buttons.get(Instruction.strCode(Instruction.STOP))).show();
        } else {
            ((ImageButton)buttons.get(Instruction.strCode(Instruction.LD))).hide();
            ((ImageButton)buttons.get(Instruction.strCode(Instruction.ST))).hide();
            ((ImageButton)buttons.get(Instruction.strCode(Instruction.STOP))).hide();
        }
	mode = on;
    }
    
    /**
     * Versteckt die speziellen Buttons im Bedienfeld 
     * für den Speicherzugriff
	 * @see #showMemoryAccess
     */
    public void hideMemoryAccess() 
    {
        showMemoryAccess(false);
    }
    
    /**
     * Commands without a button are ignored, so animate and stop accept any object without
     * failing.
     */
    public void animate(Object command) 
    {
        ImageButton b;
        if ((b=(ImageButton)buttons.get(command)) != null)
            b.start();
    }
    
    public void stop(Object command) 
    {
        ImageButton b;
        if ((b=(ImageButton)buttons.get(command)) != null)
            b.stop();
    }

    public void enableInput() 
    {
        enable();
        // Reapplies the stored mode after enable(), so the memory access buttons return to the
        // state they had before input was disabled.
        showMemoryAccess(mode);
    }

    public void disableInput() 
    {
        disable();
    }

    public Dimension minimalSize() 
    {
        return new Dimension(110,200);
    }
    
    public Dimension preferredSize() 
    {
        return minimalSize();
    }

    public Insets insets() 
    {
        return new Insets(5,0,5,5);
    }

    public boolean action(Event e, Object arg) 
    {
	// Canvas targets are ImageButtons, whose action arg is the button text; it is turned into an
	// Instruction and passed on to the control.
	if (e.target instanceof Canvas) {
	    Instruction ins = new Instruction((String)arg);
	    tool.getControl().newInstruction(ins);
	    if ( ((String)arg).equals("Ende") )
		showMemoryAccess(false);
	}
	// Button targets are the start and edit buttons; anything other than "Start" switches to edit
	// mode.
	if (e.target instanceof Button) {
	    if ( ((String)arg).equals("Start") ) {
		tool.getControl().enterProgMode();	
		return true;
	    }
	    // start and edit are never assigned in this class, so they must be set before a
	    // non-"Start" button event arrives.
	    start.disable();
	    edit.disable();
	    showMemoryAccess(true);
	    tool.getControl().setEditMode(true);
	}
	return true;
    }
}
