/*
 * Presents a DecoderPanel as a PlanPeer: instructions, reset and edit mode are forwarded to it,
 * and the memory address is read from its text.
 */
package z3.visual;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;

import z3.basic.Instruction;
import z3.basic.peer.Peerkit;
import z3.basic.peer.PlanPeer;
import z3.sim.Plan;

/**
 * displays the program panel
 *
 **/

public class PlanPanel extends Panel implements PlanPeer
{
    DecoderPanel dPanel;
    Plan  plan;

    public PlanPanel(Plan plan, Peerkit peerkit)
  {
    this.plan = plan;
    setLayout(new BorderLayout());
    dPanel = new DecoderPanel(plan, peerkit);
    add("Center", dPanel);
  }

  public Dimension minimalSize()
  {
    return new Dimension(250,200);
  }

  public Dimension preferredSize()
  {
    return minimalSize();
  }

  public void perform(Instruction instruction)
  {
    dPanel.perform(instruction);
  }

  public void reset()
  {
    dPanel.reset();
  }

  /**
   * true starts edit mode in the decoder panel; false ends it.
   */
  public void editMode(boolean state)
  {
    if(state)
      dPanel.startEdit();
    else
      dPanel.endEdit();
  }

  /**
   * Parses the decoder text as a decimal int. Text that is not a number, including empty text,
   * yields 0, the same as "0". For example, "12" gives 12 and "x" gives 0.
   */
  public int getMemoryAddress()
  {
    int i =0;
    try {
      i = Integer.valueOf(dPanel.getText()).intValue();
    } catch(NumberFormatException e) {};
    return i;
  }
}
