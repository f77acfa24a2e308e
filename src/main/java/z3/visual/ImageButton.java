/*
 * A canvas button draws a 16×16 icon and a label, and forwards the label to its parent's action
 * when a press is released inside it. start launches a thread that flips active every 800 ms and
 * repaints the icon area, so the icon blinks, and stop ends that thread by clearing runner.
 * imageUpdate repaints once the image has fully loaded and drops the image on an error, so that
 * paint then skips it.
 */
package z3.visual;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

class ImageButton extends Canvas implements Runnable, ImageObserver 
{
    String text;
    Image button;
    boolean pressed=false;
    boolean active=true;
    /**
     * Volatile, so the blinking thread sees the change when start or stop swaps this field from
     * another thread.
     */
    volatile Thread runner;
    
    public ImageButton(Image img, String title) 
    {
	text = title;
	button = img;
    } 

    public void run() 
    {
	// stop() clears runner and start() replaces it, which ends this loop within one sleep period;
	// active is then set back to true so the icon stays visible.
	while (runner == Thread.currentThread()) {
	    try {
		Thread.sleep(800);
	    } catch (InterruptedException ie) {}
	
	    // Only the 17×17 icon area is repainted, not the label.
	    repaint(0,0,17,17);
	    active = ! active;
	}
	active = true;
    }

    public boolean imageUpdate(Image img, int status, int x, int y, int w, int h) {

	// Returning false after ALLBITS, ABORT or ERROR ends further image notifications; true asks
	// for more while loading goes on.
	if ((status & ImageObserver.ALLBITS) > 0) {
	    repaint(100);
	    return false;
	}
	
	if ((status & (ImageObserver.ABORT | ImageObserver.ERROR)) > 0) {
	    button = null;
	    return false;
	}

	return true;
    }
    
    public void paint(Graphics g) 
    {
        g.setFont(StandardFont.HELV_B_12);	
	// A pressed button is drawn one pixel lower right and without a border, so it looks pushed in.
	if (pressed) {
	    if (active && button != null)
		g.drawImage(button, 2,2, 16,16, getBackground(), this);
	    g.drawString(text, 21,13);
	    return;
	} else {
	    if (active && button != null)
		g.drawImage(button, 1,1, 16,16, getBackground(), this);
	    g.drawRect(-1,-1,size().width,size().height);
	    g.drawString(text, 20,12);
	}
    }
    
    public void start() 
    {
	runner = new Thread(this);
	runner.start();
    }

    public void stop() 
    {
        runner = null;
    }
    
    public boolean mouseDown(Event e, int x, int y) 
    {
        pressed = true;
        repaint();
        return true;
    }
    
    public boolean mouseUp(Event e, int x, int y) 
    {
	if (pressed) {
	    pressed = false;
	    repaint();
	    // A release outside the bounds cancels the click; inside, the parent's action gets the
	    // label as its argument, which ControlPanel.action turns into an Instruction.
	    if (inside(x,y)) {
		Component c = getParent();
		if (c != null) 
		    return c.action(e, text);
	    }
	    return true;
	} else
	    return false;
    }
    
    public Dimension minimalSize() 
    {	
        return new Dimension(120,17);
    }
    
    public Dimension preferredSize() 
    {
        return minimalSize();
    }
}
