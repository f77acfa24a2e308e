/*
 * Applet that shows a MemoryPanel on white for a Memory constructed with null.
 */
import java.awt.BorderLayout;

import z3.sim.Memory;
import z3.visual.MemoryPanel;

public class MemoryTrain extends java.applet.Applet {

  public MemoryTrain () {
    setBackground(java.awt.Color.white);
    Memory mem = new z3.sim.Memory(null);
    setLayout(new BorderLayout());
    add("Center",new MemoryPanel(mem));
  }
}
