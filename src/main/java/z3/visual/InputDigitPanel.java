/*
 * Builds a 10×4 grid of round buttons, one column per digit with rows from 9 down to 0, and keeps
 * exactly one selected button per column, starting at 0. Each button's id is Point(digit, column).
 */
package z3.visual;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;

class InputDigitPanel extends Panel implements ButtonContainer 
{
    public InputDigitPanel() {
	super();
	
	setLayout(new GridLayout(10,4,1,1));

	for (int i=9; i >= 0; i--) {
	    for (int c=0; c < 4; c++) {
		RoundButton b = new RoundButton(this, ""+i);
		if (i == 0) {
		    b.state = true;
		    row[c] = b;
		    ind[c] = i;
		}
		b.setId(new Point(i, c));
		add(b);
	    }
	}
    }

    RoundButton[] row = new RoundButton[4];
    int[] ind = new int[4];

    public void notify(Component c) 
    {
	Point p = (Point)((RoundButton)c).getId();
	// Clicking the digit already selected does nothing; otherwise the old choice in that column is
	// switched off and ind records the new digit.
	if (p.x != ind[p.y]) {
	    row[p.y].toggleState();
	    row[p.y] = (RoundButton)c;
	    row[p.y].setState(true);
	    ind[p.y] = p.x;
	}
    }

    public int[] getAllDigits() 
    {
        // Returns the live array, so later clicks change what a caller already holds.
        return ind;
    }

    public Dimension preferredSize() 
    {
        return minimumSize();
    }

    public Dimension minimumSize() 
    {
        return new Dimension(80,250);
    }
}
