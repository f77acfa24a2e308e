/*
 * Shows a modal dialog reporting an undefined operation with the given text. Its Halt button stops
 * the control and resets the ALU of the owning Main frame, and any button closes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;

class ExceptionDialog extends Dialog { 

  public ExceptionDialog(Frame parent, String text) { 
    super(parent, "Ausnahme", true);
    setLayout(new BorderLayout());

    add("Center",new TextArea("Undefinierte Operation: "+ text,5,20));

    Panel p = new Panel();
    p.add( new Button("Halt"));
    add("South",p);

    resize(300,200);
    show();

    resize(300,200);
  }

  public boolean action(Event e, Object arg) {

    if (e.target instanceof Button) {
      if ( ((String)arg).equals("Halt") ) {
        // The cast requires the owner frame to be a Main.
        Main m = (Main)getParent();	
        m.getControl().halt();
        m.getAlu().resetAll();
      }
      dispose();
      return true;
    }
    return false;	
  } 
}
