/*
 * Shows a sign with two round lamps, minus above plus. When the panel is editable, a click on the
 * other lamp flips the sign field and relights the lamps through setSign. Otherwise only setSign
 * and reset change the lamps, and reset turns both off. setSign does not change the sign field
 * that getSign returns.
 */
package z3.visual;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;

/**
 * displays the sign
 **/
class  SignPanel extends Panel implements ButtonContainer
{
  boolean sign;
  boolean isEditable = false;
  RoundButton plus, minus, active;


  public SignPanel(boolean editable)
  {
    sign = true;
    isEditable = editable;
    setLayout(new GridLayout(2,1,0,3));
    minus = new RoundButton(this, "-");
    add(minus);
    plus = new RoundButton(this, "+");
    add(plus);
    if(isEditable) {
        active = plus;
        // An editable panel starts with plus lit, matching sign = true; the state is set directly
        // on the field.
        plus.state = true;
    }
  }

  public SignPanel()
  {
    this(true);
  }

  /**
   * Called from mouseDown of the two buttons created here, both of which have this panel as
   * parent.
   */
  public void notify(Component rb)
  {
    if(!isEditable)
        return;
    // Clicking the other button flips the sign. The lamps then show the sign, also after reset
    // or setSign.
    if(rb != active) {
        active = (RoundButton)rb;
        sign = !sign;
    }
    setSign(sign ? 1 : -1);
  }

  public boolean getSign()
  {
    return sign;
  }

  /**
   * -1 lights minus, 0 turns both lamps off and 1 lights plus; any other value leaves the lamps as
   * they are.
   */
  public void setSign(int s)
  {
    switch(s){
      case -1:
        plus.setState(false);
        minus.setState(true);
        break;
      case 0:
        minus.setState(false);
        plus.setState(false);
            break;
      case 1:
        plus.setState(true);
        minus.setState(false);
    }
  }

  public void reset()
  {
    setSign(0);
  }

  public Dimension  preferredSize()
  {
    return new Dimension(24,51);
  }

  public Dimension minimumSize()
  {
    return new Dimension(24,51);
  }
}
