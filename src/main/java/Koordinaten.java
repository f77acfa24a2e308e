/*
 * Applet that creates a Z3Wire in init and draws it on each repaint, passing 1.5.
 */
import java.awt.Graphics;

import z3.visual.Wire;
import z3.visual.Z3Wire;

public class Koordinaten extends java.applet.Applet {
  Wire wire;

  public void init() {
    wire = new Z3Wire();
  }

  public void paint(Graphics g) {
    wire.size();
    wire.paint(g, 1.5);
  }
}
