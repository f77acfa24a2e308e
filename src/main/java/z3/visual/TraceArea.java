package z3.visual;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Central class for trace areas.
 * There's public access to an offGraphics,
 * the wire and an image cache
 *
 **/

abstract public class TraceArea extends Panel
{
  /* offscreen image and graphics */
  protected Graphics	offG;
  protected Image	offI;
  /**
   * The cache is keyed by Rectangle, which compares by value, so equal regions share one image.
   * Entries are never removed.
   */
  protected  Hashtable  imageCache = new Hashtable(20);
  protected Wire	theWire;

  /**
   * returns access to offscreen
   *
   *
   **/

  abstract public Graphics getOffGraphics();

  /**
   * returns the screen scale to child classes
   *
   *
   **/

  abstract public double getScale();

  /**
   * returns the wire
   *
   *
   **/

  public Wire getWire()
  {
    return theWire;
  }

  /**
   * prepares general area
   *
   *
   **/

  abstract public void prepare();

  /**
   * colors
   *
   **/

  public Color getFg()
  {
    return Color.black;
  }
  
  public Color getBg()
  {
    return Color.white;
  }
  
  /**
   * get this threads thread group
   *
   **/
  
  public ThreadGroup getThreadGroup()
  {
    return Thread.currentThread().getThreadGroup();
  }

  /**
   * manage image cache
   *
   *
   **/

   public Image getCachedImage(Rectangle r)
   {
      // createImage can return null before the panel is displayed, and Hashtable.put then throws
      // NullPointerException.
      Image i;
      if((i = (Image) imageCache.get(r)) == null) {
         i = createImage(r.width, r.height);
          imageCache.put(r, i);
      }
      return i;
   }
}
