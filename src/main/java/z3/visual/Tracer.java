/*
 * A thread that animates a signal along a Wire. It draws 4-pixel squares into the TraceArea's
 * offscreen graphics from node to node along wire.path, repainting each square as it goes. At the
 * end, if it was built from a Gate whose src is set, it loads gate.dst from gate.src. When show is
 * false, the drawing is skipped but the load still happens.
 */
package z3.visual;

import java.awt.Graphics;

import z3.basic.device.Gate;

/**
 * Traces a line along a wire
 *
 **/

public class Tracer extends Thread
{
  Graphics  g;
  Wire	    wire;
  int 	    src, dst, curX, curY;
  TraceArea tArea;
  Gate	    gate;
  boolean   show = true;

  /**
   * constructor with usual parameters
   *
   **/

  public Tracer(TraceArea t, int dst, int src)
  {
    super(t.getThreadGroup(),
	  "Tracer "+dst+" - "+src);
    tArea = t;
    wire  = tArea.getWire();
    this.src = src;
    this.dst = dst;
    setPriority(Thread.MIN_PRIORITY);
  }

  /**
   * create Tracer on an action
   *
   *
   **/

  public  Tracer(TraceArea t, Gate g)
  {
    // The gate's iPort becomes dst, where drawing starts, and its oPort becomes src, where it
    // ends.
    this(t, g.iPort, g.oPort);
    gate = g;
  }

  /**
    * enable
    *
    **/

  public void enable()
  {
    show = true;
  }

  /**
    * disable
    *
    **/

  public void disable()
  {
    show = false;
  }


  /**
   * Draws a square at the current position scaled to screen pixels. It then waits about 10 ms and
   * repaints just that 4 by 4 area. When g is null, nothing is drawn, but the wait still happens.
   */
  synchronized void drawNode()
  {
    double scale = tArea.getScale();
    if(g!=null)
    g.fillRect((int) (curX*scale) -2, (int) (curY*scale) -2, 4,4);
    try {
      yield();
      sleep(10);
      tArea.repaint((int) (curX*scale) - 2, (int) (curY*scale) - 2,
		    4, 4);
    } catch(InterruptedException e) {};
  }

  public void run()
  {
    // The step is in unscaled wire units, so squares land about 10 screen pixels apart; for
    // example, scale 2 gives step 5.
    int step = (int) (10.0/tArea.getScale());

    // Equal ports return before the gate load at the end, so such a gate is not loaded by this
    // thread.
    if(src == dst) return;
    if(show) {
      g = tArea.getOffGraphics();
      int path[] = wire.path(src, dst);

      while(src != dst) {
	curX = wire.nodeX(dst);
	curY = wire.nodeY(dst);
	// Each pass moves dst one node along path toward src.
	dst = path[dst];
	if(dst < 0)
	  continue;
	int x = wire.nodeX(dst);
	int y = wire.nodeY(dst);

	// Wire segments are axis-aligned: the same x means vertical, otherwise horizontal. The loops
	// stop once they pass the target, so the last square can fall short of the node.
	if(x == curX)		// draw vert
	  if(curY < y)
	    for(; curY <= y; curY += step) drawNode();
	  else
	    for(; curY >= y; curY -= step) drawNode();
	else
	  if(curX < x)
	    for(; curX <= x; curX += step) drawNode();
	  else
	    for(; curX >= x; curX -= step) drawNode();
      }
    }
    if(gate != null)
      if(gate.src != null)
	gate.dst.load(gate.src);
  }
}
