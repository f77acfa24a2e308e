/*
 * Shows the point position as the label of a single RoundedButton and lights it; reset turns the
 * button off and clears its label.
 */
package z3.visual;

import java.awt.Dimension;
import java.awt.Panel;

/**
 * displays the point position
 *
 **/

class  OutputPointPanel extends Panel
{
  public OutputPointPanel()
  {
    // The field initializer for rb runs before this constructor body, so rb already exists when it
    // is added.
    add(rb);
  }

  RoundButton  rb = new RoundedButton("");

  public void  setPoint(int p)
  {
    rb.setLabel(""+p);
    rb.setState(true);
  }

  public void reset()
  {
    rb.setState(false);
    rb.setLabel("");
  }

  public Dimension preferredSize()
  {
    return new Dimension(60,30);
  }

  public Dimension minimumSize()
  {
    return preferredSize();
  }
}
