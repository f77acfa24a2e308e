/*
 * Lays out a form for entering a number: a sign selector, four digit columns and a spinner from -9
 * to 9 for the decimal point, arranged with GridBag in a sub-panel above a read-only text field.
 * getInput packs sign, digits and spinner value into an IORecord. A mouse press or drag on the
 * panel shows that record's float value times 1000 in the bottom field.
 */
package z3.visual;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import z3.basic.peer.InputPeer;
import z3.sim.IORecord;
import z3.sim.Input;

public class InputPanel extends Panel implements InputPeer {

   SignPanel sPanel;
    SpinButton pPanel;
    InputDigitPanel dPanel;
    TextField mPanel;
    
    public InputPanel(Input in) 
    {
	Container subPanel = new Panel();
	GridBagLayout g = new GridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();
        subPanel.setLayout(g);
        Font f = getFont();
        
	// Titel, Komma
	Component l1 = new Label("Vorzeichen:");
	l1.setFont(f);

	Component numberTitle = new Label("Ziffern:");
	numberTitle.setFont(f);
        
	Component l2 = new Label("Komma:");
	l2.setFont(f);
        
	sPanel = new SignPanel();
	pPanel = new SpinButton(-9,9);
	dPanel = new InputDigitPanel();
	
	// These insets stay in force for every component added below, since gc is reused.
	gc.insets = new Insets(5,3,0,3);
        // Zeile 1
	gc.anchor = GridBagConstraints.NORTHWEST;
	gc.gridwidth = 1;
	g.setConstraints(l1, gc);
	subPanel.add(l1);

	// The digit title fills the rest of the first row and takes the extra width.
	gc.fill = GridBagConstraints.HORIZONTAL;
	gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 1.d;
        g.setConstraints(numberTitle, gc);
	subPanel.add(numberTitle);
	// Fill and weight are set back so the sign panel does not inherit the stretch.
	gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0.d;
	
        // Zeile 2
	gc.anchor = GridBagConstraints.NORTH;
	gc.gridwidth = 1;
	g.setConstraints(sPanel, gc);
	subPanel.add(sPanel);

	gc.gridwidth = GridBagConstraints.REMAINDER;
        // The digit panel spans the remaining columns and three rows, so the sign panel, comma
        // label and spinner stack in the first column beside it.
        gc.gridheight = 3;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 0.8d;
        gc.weighty = 0.8d;
	g.setConstraints(dPanel, gc);
        subPanel.add(dPanel);


        // Zeile 3
	gc.weightx = 1.d;
        gc.weighty = 0; 
	gc.gridwidth = GridBagConstraints.REMAINDER;

        gc.fill = GridBagConstraints.BOTH; 
	gc.weightx = 0;
	// gridx 0 puts the comma label back in the first column, below the sign panel.
	gc.gridx = 0;
	gc.fill = GridBagConstraints.NONE;
	gc.anchor = GridBagConstraints.NORTHWEST;
	gc.gridheight = 1;
	gc.gridwidth = 1;
	g.setConstraints(l2, gc);
	subPanel.add(l2);
	
	// The spinner takes all remaining rows of the first column and stretches in both directions.
	gc.gridheight = GridBagConstraints.REMAINDER;
	gc.fill = GridBagConstraints.BOTH;
	gc.weightx = 0.7d;
        gc.weighty = 0.7d;
	g.setConstraints(pPanel, gc);
	subPanel.add(pPanel);

        setLayout(new BorderLayout());
	add("Center",subPanel);

	mPanel = new TextField();
	mPanel.setEditable(false);
	add("South",mPanel);
    }

    public Dimension minimalSize() 
    {
        return new Dimension(160,260);
    }

    public Dimension preferredSize() 
    {
        return minimalSize();
    }

    public IORecord getInput() 
    {
        // The digits passed on are the digit panel's live array.
        return new IORecord(sPanel.getSign(), dPanel.getAllDigits(), pPanel.getVal());
    }

    public boolean mouseDown(Event e, int x, int y) 
    {
        // The value is multiplied by 1000 before display; for example 0.0125 is shown as 12.5.
        mPanel.setText("Eingabe:" + getInput().toFloat()*1000.0F);
	return true;
    }

    public boolean mouseDrag(Event e, int x, int y) 
    {
        mPanel.setText("Eingabe:" + getInput().toFloat()*1000.0F);
        return true;
    }
}
