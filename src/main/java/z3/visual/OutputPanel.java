/*
 * Builds the result display: a sign lamp pair, a digit display, a point-position lamp and three
 * status lamps. These sit in an inner GridBagLayout panel, with a read-only text field below it
 * for the numeric value. setOutput clears and then refills the digit, sign and point displays from
 * an IORecord, and writes io.toFloat() into the text field. reset clears those same three displays
 * and the text. setStatus drives the status lamps on its own, independent of both calls.
 */
package z3.visual;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import z3.basic.peer.OutputPeer;
import z3.sim.IORecord;
import z3.sim.Output;
import z3.sim.StatusRecord;

/**
 * displays the output panel
 *
 * @see z3.visual.SignPanel
 * @see z3.visual.OutputDigitPanel
 **/

public class OutputPanel extends Panel implements OutputPeer
{

  TextField mPanel;
  SignPanel sPanel;
  OutputDigitPanel dPanel;
  OutputRegisterPanel rPanel;
  OutputPointPanel pPanel;

  /**
   * constructor
   *
   **/

  public OutputPanel(Output output)
  {
    /**
     * try to use GridBagLayout
     **/
    Panel p1 = new Panel();
    GridBagLayout   gbl;
    GridBagConstraints gbc;
    gbl = new GridBagLayout();
    gbc = new GridBagConstraints();
    p1.setLayout(gbl);

    /**
     * construct all Panels
     *
     **/
    Font f = getFont();

    Label  l1 = new Label("Vorzeichen:");
    l1.setFont(f);
    Label  l2 = new Label("Ziffern:");
    l2.setFont(f);
    Label  l3 = new Label("Komma:");
    l3.setFont(f);
    Label  l4 = new Label("Status:");
    l4.setFont(f);

    // false makes the sign lamps display-only: SignPanel.notify ignores clicks, so only setSign
    // and reset change them.
    sPanel = new SignPanel(false);
    dPanel = new OutputDigitPanel();
    pPanel = new OutputPointPanel();
    rPanel = new OutputRegisterPanel();


    /**
     * add all Components to layout
     **/
    gbc.anchor = gbc.NORTHWEST;
    gbc.gridwidth = 1;
    gbl.setConstraints(l1, gbc);
    p1.add(l1);

    gbc.fill = gbc.HORIZONTAL;
    // REMAINDER ends the row, so l1 and l2 form a header row and sPanel and dPanel begin the next
    // one.
    gbc.gridwidth = gbc.REMAINDER;
    gbc.weightx = 1.0;
    gbl.setConstraints(l2, gbc);
    p1.add(l2);

    gbc.fill = gbc.NONE;
    gbc.weightx = 0.0;
    gbc.anchor = gbc.NORTH;
    gbc.gridwidth = 1;
    gbl.setConstraints(sPanel, gbc);
    p1.add(sPanel);

    gbc.gridwidth = gbc.REMAINDER;
    // dPanel ends its row and spans five rows; with weights 0.8 it takes most of the spare space
    // in both directions.
    gbc.gridheight = 5;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.BOTH;
    gbc.weightx = 0.8;
    gbc.weighty = 0.8;
    gbl.setConstraints(dPanel, gbc);
    p1.add(dPanel);

    // Of the values set here, only weighty 0.0 and weightx 0.0 carry over; fill and gridwidth are
    // set again below before l3 is placed.
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;

    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.BOTH;
    gbc.weightx = 0.0;

    // gridx 0 with gridwidth 1 keeps l3, pPanel, l4 and rPanel in the first column, under the sign
    // lamps and left of the digit display.
    gbc.gridx = 0;
    gbc.fill = gbc.NONE;
    gbc.anchor = gbc.NORTHWEST;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbl.setConstraints(l3, gbc);
    p1.add(l3);

    // pPanel reuses l3's constraints unchanged.
    gbl.setConstraints(pPanel, gbc);
    p1.add(pPanel);

    gbc.weightx = 0.0;
    gbc.gridx = 0;
    gbc.fill = gbc.NONE;
    gbc.anchor = gbc.NORTHWEST;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbl.setConstraints(l4, gbc);
    p1.add(l4);

    // rPanel takes the remaining rows and is centred in them.
    gbc.gridheight = gbc.REMAINDER;
    gbc.anchor = gbc.CENTER;
    gbl.setConstraints(rPanel, gbc);
    p1.add(rPanel);

    // The inner grid fills the centre, and the value text field sits along the bottom edge.
    setLayout(new BorderLayout());
    add("Center", p1);
    mPanel = new TextField();
    mPanel.setEditable(false);
    add("South", mPanel);
  }

  public Dimension minimalSize()
  {
    return new Dimension(170,270);
  }

  public Dimension preferredSize()
  {
    return minimalSize();
  }

  public void setOutput(IORecord io)
  {
    // Each display is reset before it is refilled, so lamps lit by the previous output do not stay
    // on.
    dPanel.reset();
    dPanel.display(io.za, io.zb, io.zc, io.zd);
    sPanel.reset();
    // A true sign maps to 1 (plus lamp) and false to -1 (minus lamp); the 0 case, with both lamps
    // off, is reached only through reset.
    sPanel.setSign(io.sign? 1: -1);
    pPanel.reset();
    pPanel.setPoint(io.k);
    // For example, a value of 2.5 shows as "Ausgabe:2.5", assuming toFloat returns 2.5.
    mPanel.setText("Ausgabe:"+io.toFloat());
  }

  public void reset()
  {
    // The status lamps are left unchanged here; only setStatus sets them.
    dPanel.reset();
    sPanel.reset();
    pPanel.reset();
    mPanel.setText("Ausgabe:");
  }

  public void setStatus(StatusRecord status)
  {
    // REG0, REG1 and RUN index the three lamps labelled R1, R2 and o in OutputRegisterPanel.
    rPanel.sendMessage(rPanel.REG0, status.r0);
    rPanel.sendMessage(rPanel.REG1, status.r1);
    rPanel.sendMessage(rPanel.RUN,  status.run);
  }
}
