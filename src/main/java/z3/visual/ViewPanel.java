/*
 * A separate window that lists a Plan's instructions as text, one per line, with a button that
 * hides it again.
 */
package z3.visual;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.List;
import java.util.Enumeration;

import z3.basic.Instruction;
import z3.sim.Plan;

/**
 * Program viewer
 *
 **/

class ViewPanel extends Frame
{
    List progList;

    public ViewPanel()
    {
        setTitle("Programm");
        setLayout(new BorderLayout());
        progList = new List();
        add("Center", progList);
        add("South", new Button("Schliessen"));
        resize(200,300);
        // pack sets the window to its preferred size, and show then resizes it back to 200 by 300
        // each time it appears.
        pack();
    }

    public void show()
    {
        super.show();
        resize(200,300);
    }

    public void list(Plan plan)
    {
        // The window is shown first, then the list is cleared and refilled from plan.elements(),
        // with each element cast to Instruction.
        show();
        progList.clear();
        Enumeration e = plan.elements();
        while(e.hasMoreElements())
            progList.addItem(((Instruction) e.nextElement()).toString());
    }

    public boolean action(Event e, Object arg)
    {
        // The close button is recognised by its label; returning true marks the event as handled.
        if(e.target instanceof Button)
            if(((String) arg).equals("Schliessen")) {
                hide();
                return true;
            }
        return false;
    }
}
