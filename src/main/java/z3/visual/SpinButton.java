/*
 * A Canvas wheel that picks an integer from the angle of the mouse position around the wheel
 * centre. mouseDown and mouseDrag turn that position into curV through calcPos. paint shows curV
 * as a number in a box below the wheel and as a white marker on the wheel.
 */
package z3.visual;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;

/**
 * displays a wheel button for the address computation.
 *
 **/

public class SpinButton extends Canvas
{
  /**
   * curV starts at 0 whatever the range is.
   */
  int minV, maxV, curV;

  /**
   * constructor with usual parameters
   **/

  public SpinButton(int min, int max)
  {
    minV = min;
    maxV = max;
    curV = 0;
    resize(100,140);
  }

  /**
   * no layout needed
   *
   **/

  public void layout()
  {
  }

  public int getVal()
  {
    return curV;
  }

  /**
   * maps a mouse position to a value by its angle around the wheel
   *
   **/
  int calcPos(int x, int y)
  {
    Dimension d = size();
    // The angle is measured clockwise from straight up, and the range spans a full turn, so
    // results run from -range/2 to range/2. For example, with min -5 and max 5, a point straight
    // right gives atan2 = π/2, so 10/(2π)·π/2 = 2.5, which rounds to 3.
    return (int) Math.round((Math.abs(minV) + Math.abs(maxV)) / (2*Math.PI) *
    Math.atan2(x-(d.width>>1), -(y-(d.width>>1))));
  }

 /**
  * mouse
  *
  **/
 public boolean mouseDown(Event evt, int x, int y)
 {
   return mouseDrag(evt, x, y);
 }

 public boolean mouseDrag(Event evt, int x, int y)
 {
   // Only points within the top square, whose height equals the width, change the value; the
   // number box below it is ignored.
   if(y<= size().width) {
     int i = calcPos(x, y);
     if(i != curV) {
       curV = i;
       // A repaint delay of 0 asks for the update as soon as possible.
       repaint(0);	// update immediately
     }
   }
   return false;
 }

  public void paint(Graphics g)
  {
    int range = Math.abs(minV) + Math.abs(maxV);
    int width = size().width;
    /* write display */
    g.setColor(Color.white);
    // The value box is 40 by 25 and sits centred near the bottom edge.
    g.fill3DRect((width>>1)-20, size().height-30, 40, 25 , false);
    g.setColor(Color.black);
    g.drawString(""+curV, (width>>1)-15, size().height-15);
    /* draw zero wheel */
    g.drawString("-", 0, width>>1);
    g.drawString("0", width>>1, 15);
    g.drawString("+", width-10 , width>>1);
    g.setColor(Color.lightGray);
    // The wheel disc has diameter width/2 and is centred at (width/2, width/2 + 10), the same
    // point the translate below moves to.
    g.fillArc(width>>2, (width>>2)+10, width>>1, width>>1, 0, 360);
    g.setColor(Color.black);
    g.drawArc(width>>2, (width>>2)+10, width>>1, width>>1, 225, 180);

    /* draw wheel array */
    g.translate(width>>1, (width>>1) + 10);
    // One dot per value from minV to maxV on radius width/3, with angles stepping by 2π/range from
    // the x axis, since j starts at 1.
    for(int i =minV, j =1; i<=maxV; i++, j++)
      {
	double theta = (2.0*Math.PI*j)/range;
	int x = (int) Math.round(Math.cos(theta)*(width/3))-2;
	int y = (int) Math.round(Math.sin(theta)*(width/3))-2;
	g.fillArc(x, y, 4, 4, 0, 360);
      }
    // Subtracting π/2 puts 0 straight up and positive values clockwise, matching the angle calcPos
    // uses; the marker sits on radius width/5.5.
    double theta = (2.0*Math.PI*curV)/range;
    int x = (int) Math.round(Math.cos(theta-Math.PI/2)*(width/5.5));
    int y = (int) Math.round(Math.sin(theta-Math.PI/2)*(width/5.5));
    g.setColor(Color.white);
    g.fillArc(x-3, y-3, 6,6,0, 360);
  }
  
  public Dimension preferredSize()
  {
    return minimumSize();
  }

  public Dimension minimumSize()
  {
    return new Dimension(80,120);
  }
}
