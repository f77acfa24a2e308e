/*
 * Shows a four-digit result on a 10×5 grid of round buttons. The first column keeps only the
 * button in row 1, used for a leading one, and hides and disables the rest. display lights one
 * button per digit column and records its row in ind, where -1 means none lit, and reset switches
 * off exactly the recorded buttons and the leading one.
 */
package z3.visual;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;

class OutputDigitPanel extends Panel 
{

    public OutputDigitPanel() {
        setLayout(new GridLayout(10,5,1,1));

	for (int i=9; i >= 0; i--) {
	    for (int c=-1; c < 4; c++) {
		RoundButton b = new RoundButton(""+i);
		add(b);
		if (c == -1)  {
		    if (i == 1) {
			one = b;
		    } else {
			b.disable();
			b.hide();
		    }
		} else
		    row[c][i] = b;
	    }
	} 

	for (int i=0; i < 4; i++)
	    ind[i] = -1;
    }

    /**
     * Indexed [column][digit].
     */
    private RoundButton[][] row = new RoundButton[4][10];
    private RoundButton one;
    private int[] ind = new int[4];
    
    /**
     * löscht alle Ausgabe-Knoepfe
     */
    public void reset() 
    {
        for (int i=0; i < 4; i++) 
	    if (ind[i] >= 0) {
		row[i][ind[i]].setState(false);
		ind[i] = -1;
	    }
        one.setState(false);
    }

    /**
     * Earlier lit buttons are not cleared here, so reset has to come first or an old digit stays
     * lit.
     */
    public void display(int c1, int c2, int c3, int c4) 
    {
	// A first digit above 9 lights the leading one and keeps the rest, so 13 shows the one plus 3;
	// the other digits are reduced modulo 10.
	if (c1 > 9) {
	    one.setState(true);
	    c1 -= 10;
	}

	c2 = c2 % 10;
	c3 = c3 % 10;
	c4 = c4 % 10;

	row[0][c1].setState(true);
	ind[0] = c1;
	row[1][c2].setState(true);
	ind[1] = c2;
	row[2][c3].setState(true);
	ind[2] = c3;
	row[3][c4].setState(true);
	ind[3] = c4;
    }
    
    public Dimension preferredSize() 
    {
        return new Dimension(130,200);
    }
    
    public Dimension minimumSize() 
    {
        return new Dimension(130,200);
    }
}
