/*
 * A thread that animates a signal on a wire route until stopped is set. The constructor builds one
 * Edge per hop along wire.path from dst to src and the rectangle that bounds them all. run first
 * loads the gate's destination from its source. It then repeatedly paints every edge in eight
 * phases, pausing and repainting that rectangle after each phase.
 */
package z3.visual;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import z3.basic.device.Gate;

/**
 * Visualize signal on wire.
 *
 *
 **/

public class Watcher extends Thread
{
    Graphics  g;
    Wire wire;
    int src, dst;
    Vector    edges;
    TraceArea tArea;
    Gate  gate;
    Rectangle region;
    /**
     * volatile so that a value set by another thread is seen by the loop in run; setting it is the
     * only way run ends.
     */
    public volatile boolean stopped = false;

    /**
     * constructor with usual parameters
     *
     **/

  public Watcher(TraceArea t, int dst, int src)
  {
    super(t.getThreadGroup(),
    "Watcher "+dst+" - "+src);
    tArea = t;
    wire  = tArea.getWire();
    this.src = src;
    this.dst = dst;
    edges = new Vector();
    // initPoints moves dst forward until it equals src, so after construction both fields hold
    // src; only the thread name keeps the original pair.
    initPoints();
    setPriority(Thread.MIN_PRIORITY);
  }

  /**
   * create Watcher on an action
   *
   *
   **/

  public  Watcher(TraceArea t, Gate g)
  {
    this(t, g.iPort, g.oPort);
    gate = g;
  }

    void pause()
    {
        try {
            sleep(10);
            // Only the bounding rectangle of all edges is repainted.
            tArea.repaint(region.x, region.y, region.width, region.height);
        } catch(InterruptedException e) {};
    }

  public void run()
  {
    g = tArea.getOffGraphics();
    // Unlike in Tracer, the gate is loaded before any animation starts.
    if(gate != null)
        if(gate.src != null)
	        gate.dst.load(gate.src);
    while(!stopped) {
        // Each pass calls Edge.paint with 8 and j from 0 to 7 on every edge, then pauses.
        for(int j = 0; j < 8; j++) {
            Enumeration e = edges.elements();
            while(e.hasMoreElements())
				((Edge) e.nextElement()).paint(g,8,j);
            pause();
        }
    }
  }

    private Point getWireNode(int n)
    {
        // Scales wire coordinates to screen pixels, truncating; for example, node (90,90) at scale
        // 1.5 becomes (135,135).
        double scale = tArea.getScale();

        return new Point((int) (wire.nodeX(n)*scale),
        (int) (wire.nodeY(n)*scale));
    }

    /**
     * Without edges, which happens when src equals dst, the box is empty.
     */
    private Rectangle getBounds()
    {
        if(edges.isEmpty())
            return new Rectangle();
        // The union starts from the first clip; joining it again in the loop does not change the
        // result.
        Rectangle rs = ((Edge) edges.firstElement()).clip;

        Enumeration e =  edges.elements();
        while(e.hasMoreElements())
            rs = rs.union(((Edge) e.nextElement()).clip);
        return rs;
    }

    private void initPoints()
    {
        int path[] = wire.path(src, dst);

        // Each hop from dst to path[dst] adds one Edge between the two scaled node positions.
        while(src != dst) {
            int n = path[dst];
            edges.addElement(new Edge(tArea,
				      getWireNode(dst),
				      getWireNode(n)));
            dst = n;
        }
        region = getBounds();
    }
}
