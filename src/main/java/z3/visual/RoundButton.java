/*
 * A Canvas drawn as a round lamp with a centred label and an on/off state. A mouse press is passed
 * to the parent ButtonContainer, when there is one, through notify. The click itself never changes
 * the state; only setState and toggleState do.
 */
package z3.visual;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Simple round button, nothing else (for output panel)
 *
 *
 **/

public class RoundButton extends Canvas
{
    String  label;
    boolean state;
    /**
     * When null, mouseDown does nothing.
     */
    ButtonContainer parent;
    /**
     * An arbitrary tag kept for callers; painting does not use it.
     */
    Object id;


    public RoundButton(ButtonContainer parent, String label)
    {
        this.parent = parent;
        this.label = label;
    }

    public RoundButton()
    {
        this(null, null);
    }

    public RoundButton(String label)
    {
        this(null, label);
    }

    public void setId(Object id)
    {
        this.id = id;
    }

    public Object getId()
    {
        return id;
    }

    public void setLabel(String label)
    {
        this.label = label;
        repaint();
    }

    public void setState(boolean state)
    {
        this.state = state;
        // setState also invalidates the component, while setLabel and toggleState only repaint it.
        invalidate();
        repaint();
    }

    public boolean getState()
    {
        return state;
    }

    public void toggleState()
    {
        state = !state;
        repaint();
    }
    public void paint(Graphics g)
    {
        FontMetrics fm = g.getFontMetrics();
        Dimension d    = size();
        // The diameter is the smaller side minus one, so the circle fits inside the canvas; for
        // example, a 15 by 20 canvas gives 14.
        int sz = Math.min(d.height-1, d.width-1);
        // White fill means on; light gray means off.
        g.setColor(state? Color.white: Color.lightGray);
        g.fillArc(0,0,sz,sz,0,360);
        // The upper-left half of the rim, 45 to 225 degrees, is drawn light and the other half
        // gray, which gives a raised look.
        g.setColor(Color.lightGray);
        g.drawArc(0,0,sz,sz,45, 180);
        g.setColor(Color.gray);
        g.drawArc(0,0,sz,sz,225, 180);
        g.setColor(getForeground());
        // The label is centred horizontally on the circle, with its baseline at the centre plus
        // the font's maximum descent plus 2.
        g.drawString(label, sz/2-fm.stringWidth(label)/2, sz/2+fm.getMaxDescent()+2);
    }

    public boolean mouseDown(Event event,int x,int y)
    {
        if(parent != null)
            parent.notify(this);
        // Returning false leaves the event unhandled, so AWT passes it on to the containing
        // components.
        return false;
    }

    public Dimension preferredSize()
    {
        return new Dimension(15,15);
    }

    public Dimension minimumSize()
    {
        return new Dimension(10,10);
    }
}
