/*
 * A single column of three round lamps, each switched on or off by its index through sendMessage.
 * OutputPanel addresses them with REG0, REG1 and RUN.
 */
package z3.visual;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;

/**
  * displays the status registers
  *
  * rounded indicators
  **/

class OutputRegisterPanel extends Panel
{
  /**
   * These are row indices into row; any other index makes sendMessage throw
   * ArrayIndexOutOfBoundsException.
   */
  public static int REG0 = 0;
  public static int REG1 = 1;
  public static int RUN  = 2;

  private RoundButton row[];

  public OutputRegisterPanel()
  {
    // Three rows in one column, with a 5 pixel vertical gap between lamps.
    setLayout(new GridLayout(3,1,0,5));
    row = new RoundButton[3];
    add(row[0] = new RoundButton("R1"));
    add(row[1] = new RoundButton("R2"));
    add(row[2] = new RoundButton("o"));
  }

  public void sendMessage(int i, boolean state)
  {
    row[i].setState(state);
  }

  public Dimension  preferredSize()
  {
    return new Dimension(25,80);
  }


  public Dimension minimumSize()
  {
    return preferredSize();
  }
}
