/*
 * Shows memory through a CellPanel with a vertical scrollbar on the right. Every scroll event
 * reads the scrollbar value and passes it to cell.doScroll, and update repaints the cells after
 * memory has changed.
 */
package z3.visual;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Scrollbar;

import z3.basic.peer.MemoryPeer;
import z3.sim.Memory;

public class MemoryPanel extends Panel implements MemoryPeer 
{

    Scrollbar scroller;
    CellPanel cell;
    int pos;
    Memory memory;

    public MemoryPanel(Memory mem) 
    {
	memory = mem;
	
        setLayout(new BorderLayout());
	
	// Starts at value 0, visible amount 8, range 0 to 63.
	scroller = new Scrollbar(Scrollbar.VERTICAL, 0, 8, 0, 63);
        
	cell = new CellPanel(memory);

	add("East", scroller);
	add("Center", cell);
    }
    
    public void update() 
    {
        cell.repaint();
    }

    public Dimension minimalSize() 
    {
        return new Dimension(400, 200);
    }
    
    public Dimension preferredSize() 
    {
        return  minimalSize();
    }

    public boolean handleEvent(Event evt) 
    {
	switch (evt.id) {
	case Event.SCROLL_ABSOLUTE:
	case Event.SCROLL_LINE_DOWN:
	case Event.SCROLL_LINE_UP:
	case Event.SCROLL_PAGE_DOWN:
	case Event.SCROLL_PAGE_UP:
	    // All five scroll kinds are handled the same way, by reading the current value; other
	    // events go to the default handling.
	    pos = scroller.getValue();
	    cell.doScroll(pos);
	    return true;
	    
	default: 
	    return super.handleEvent(evt);
	}
    }
}
