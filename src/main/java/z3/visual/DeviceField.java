/*
 * A read-only text field shows a Device's text, sized and placed around an anchor point multiplied
 * by a scale factor. reScale stores the scale and, once a target is set, sizes the field to its
 * text (at least 80*scale pixels wide) and calls layout, which moves the field so that the scaled
 * anchor sits at its centre, a quarter or three quarters across, and is always centred vertically.
 * paint copies the target's current text into the field.
 */
package z3.visual;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.MouseEvent;

import z3.basic.device.Device;
import z3.basic.device.Register;
import z3.basic.peer.DevicePeer;

/**  
 * Zahlenfeld für Register, Akku, Conpibit
 */
public class DeviceField extends TextField implements DevicePeer, Scalelable 
{
    public final static int CENTER = 0, LEFT = 1, RIGHT = 2;
    Point anchor;
    int align;
    Device target;
    double scale;
    String name;
    
    public DeviceField(Point p, int alignment, double scale, String name) 
    {
        anchor = p;
	align = alignment;
	target = null;
	this.name = name;
	reScale(scale);
	setEditable(false);
	// Mouse-motion events are switched on so processMouseMotionEvent is called even with no
	// listener registered.
	enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * AWT makes no 1.0 mouse events for a TextField; a move is posted as MOUSE_MOVE, so it
     * reaches the parent's mouseMove.
     */
    protected void processMouseMotionEvent(MouseEvent e)
    {
	if (e.getID() == MouseEvent.MOUSE_MOVED)
	    postEvent(new Event(this, e.getWhen(), Event.MOUSE_MOVE, e.getX(), e.getY(), 0, e.getModifiers()));
	super.processMouseMotionEvent(e);
    }

    /**
     * Setting the target neither resizes nor moves the field; reScale has to be called afterwards
     * for that to happen.
     */
    public void setTarget(Device dev) 
    {
	target = dev;
    }

    public void reScale(double s) 
    {
        scale = s;
	if (target != null) {
	    Dimension d = preferredSize(target.toString().length());
	    resize(Math.max(d.width, (int)(80*scale)), d.height);
	    layout();
	    paint();
        }
    }

    public void layout() 
    {
        int w = size().width;	
	int h = size().height;
	// Example: anchor (100,40), scale 1.5, a field 90×20 with CENTER gives the point (150,60) and
	// a move to (105,50); with LEFT the field goes to (128,50).
	int x = (int)(anchor.x  * scale);
	int y = (int)(anchor.y  * scale);
	
	switch (align) {
	case CENTER:
	    move(x - w/2, y - (h >> 1) );
	    break;
	    
	case LEFT:
	    move(x - w/4, y - (h >> 1) );
	    break;
	    
	case RIGHT:
	    move(x - (int) (0.75 * w), y - (h >> 1) );
	    break;
	}
    }

    /**
     * Registers whose name contains "A" return signedInt(5); other registers return the raw value
     * divided by 65536, so 98304 gives 1.5; any other target gives 0.
     */
    public double getValue()
    {
    	if (target instanceof Register) {
            if (name.indexOf("A") >= 0)
                return ((Register)target).signedInt(5);
            else
                return ((Register)target).toInt() / 65536.0;
	} else
            return 0.d;
    }
    
    public void paint() 
    {
	if (target != null)
            setText(target.toString());
    }
}
