/*
 * Applet that shows a single InputPanel on white, built with null as its target.
 */
import java.awt.BorderLayout;

import z3.visual.InputPanel;

public class InputTrain extends java.applet.Applet {

  public InputTrain() {
    setBackground(java.awt.Color.white);
    setLayout(new BorderLayout());
    add("Center",new InputPanel(null));
  }
}
