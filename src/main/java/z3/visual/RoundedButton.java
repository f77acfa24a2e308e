/*
 * A pill-shaped variant of RoundButton with the same state and click handling. It is painted as
 * two half circles joined by a rectangle and has larger default sizes.
 */
package z3.visual;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Rounded button
 * Basic Button for the simulator
 *
 **/

public class RoundedButton extends RoundButton
{
  RoundedButton(ButtonContainer p, String l)
  {
    super(p, l);
  }

  public RoundedButton(String l)
  {
    this(null, l);
  }

  public void paint(Graphics g)
  {
    FontMetrics fm = g.getFontMetrics();
    Dimension d    = size();
    g.setColor(state? Color.white: Color.lightGray);
    // At 40 by 20, the half circles have diameter 19, with the left one at x 0 and the right one
    // at x 20. The rectangle runs from x 9 with width 21 and covers the gap between them.
    g.fillArc(0,0,d.height-1,d.height-1,90,180);
    g.fillArc(d.width-d.height,0,d.height-1,d.height-1,90,-180);
    g.fillRect((d.height>>1)-1,0,d.width-d.height+1,d.height-1);
    // A brighter background tone on the upper-left rim and a darker one on the lower-right rim
    // give a raised edge.
    g.setColor(getBackground().brighter());
    g.drawArc(0,0,d.height-1,d.height-1,90,135);
    g.drawArc(d.width-d.height,0,d.height-1,d.height-1,45,45);
    g.drawLine(d.height>>1,0,d.width-(d.height>>1),0);
    g.setColor(getBackground().darker());
    g.drawArc(0,0,d.height-1,d.height-1,225,45);
    g.drawArc(d.width-d.height,0,d.height-1,d.height-1,270,135);
    g.drawLine(d.height>>1,d.height-1,d.width-(d.height>>1),d.height-1);
    g.setColor(getForeground());
    // Subtraction binds tighter than >>, so x is (width minus text width) / 2, which centres the
    // label; y is the height minus half the font height.
    g.drawString(label, d.width-fm.stringWidth(label)>>1, d.height-(fm.getHeight()>>1));
  }

  public Dimension preferredSize()
  {
    return new Dimension(40,20);
  }

  public Dimension minimumSize()
  {
    return new Dimension(28,14);
  }
}
