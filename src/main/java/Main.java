/*
 * Runs the simulator window and acts as the peer kit of the simulation objects. The panel fields
 * are assigned only in the create methods, and init lays them out right after constructing the
 * targets, so those methods must have run by then. init must come before start, which resumes the
 * control that init starts. The simulation pauses in waitForUser until the Fortsetzen button
 * clears lock.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;

import z3.basic.device.Gate;
import z3.basic.device.Register;
import z3.basic.device.Shifter;
import z3.basic.peer.AluPeer;
import z3.basic.peer.ControlPeer;
import z3.basic.peer.DevicePeer;
import z3.basic.peer.GatePeer;
import z3.basic.peer.InputPeer;
import z3.basic.peer.MemoryPeer;
import z3.basic.peer.OutputPeer;
import z3.basic.peer.PlanPeer;
import z3.sim.Alu;
import z3.sim.Control;
import z3.sim.Input;
import z3.sim.Memory;
import z3.sim.Output;
import z3.sim.Plan;
import z3.visual.AluPanel;
import z3.visual.ControlPanel;
import z3.visual.InputPanel;
import z3.visual.MemoryPanel;
import z3.visual.OutputPanel;
import z3.visual.PlanPanel;
import z3.visual.StandardColor;
import z3.visual.StandardFont;

public class Main extends java.awt.Frame implements z3.basic.peer.Peerkit {
  ThreadGroup tg;

  // Referenzen auf Peers
  AluPanel aluP;
  /**
   * Starts null so that createControl builds the panel on its first call and returns that same
   * panel on later calls.
   */
  ControlPanel controlP = null;
  InputPanel inputP;
  OutputPanel outputP;
  MemoryPanel memoryP;
  PlanPanel planP;
  TextField messageP, statusP;

  // Referenzen auf Targets
  Alu alu;
  Control control;
  Input input;
  Output output;
  Memory memory;
  Plan plan;

  // Hilfsfenster: Programmpeers
  Frame planF, outputF, inputF, memoryF, controlF;
  /**
   * Hosting applet, or null when run standalone; in that case no button image is loaded and
   * closing the window exits the JVM.
   */
  Applet applet;

  /**
   * Set by waitUser while the simulation waits and cleared by the Fortsetzen button; both sides
   * hold this frame's monitor.
   */
  boolean lock = false;
  /**
   * Mirrors the Stop nach IV-V checkbox; when true, waitForUser pauses even when called without an
   * argument.
   */
  boolean stop = false;

  /**
   * The menu labels double as identifiers: myAction compares them with the item label, so any
   * change here must be made there too.
   */
  void addMenu() {
    MenuBar mb = new MenuBar();

    //  Optionen-Menü
    Menu menu = new Menu("Optionen");
    menu.add(new CheckboxMenuItem(TraceStr));
    menu.add(new CheckboxMenuItem(StopStr));
    mb.add(menu);

    //  Programm-Menü
    menu = new Menu("Programm");
    menu.add("Neu");
    menu.add("Start");
    mb.add(menu);

    setMenuBar(mb);
  }

  static final String TraceStr = "Verfolgung an";
  static final String StopStr = "Stop nach IV-V";

  public Main() {
    super("Z3");
    resize(700, 600);
  }

  public Main(Applet caller, ThreadGroup tg) {
    this();
    applet = caller;
    this.tg = tg;
  }

  // from z3.basic.peer.Peerkit
  public InputPeer createInput(Input target) {
    inputP = new InputPanel(target);
    return inputP;
  }

  // from z3.basic.peer.Peerkit
  public OutputPeer createOutput(Output target) {
    outputP = new OutputPanel(target);
    return outputP;
  }

  // from z3.basic.peer.Peerkit
  public AluPeer createAlu(Alu target) {
    aluP = new AluPanel(target, this);
    aluP.setTrace(false);
    return aluP;
  }

  // from z3.basic.peer.Peerkit
  public MemoryPeer createMemory(Memory target) {
    memoryP = new MemoryPanel(target);
    return memoryP;
  }

  // from z3.basic.peer.Peerkit
  public PlanPeer createPlan(Plan target) {
    planP = new PlanPanel(target, this);
    return planP;
  }

  // from z3.basic.peer.Peerkit
  public DevicePeer createRegister(Register target) {
    // Registers, gates and shifters are drawn inside the ALU panel, so createAlu must run before
    // any of these three calls, or aluP is still null.
    return aluP.createRegister(target);
  }

  // from z3.basic.peer.Peerkit
  public GatePeer createGate(Gate target) {
    return aluP.createGate(target);
  }

  // from z3.basic.peer.Peerkit
  public DevicePeer createShifter(Shifter target) {
    return aluP.createShifter(target);
  }

  // from z3.basic.peer.Peerkit
  public ControlPeer createControl(Control target) {
    if (controlP == null) {
      Image buttonImage = null;
      if (applet != null) {
        buttonImage = applet.getImage(applet.getCodeBase(), "images/button.gif");
      }
      controlP = new ControlPanel(buttonImage, this);
    }
    return controlP;
  }

  // from z3.basic.peer.Peerkit
  public Alu getAlu() {
    return alu;
  }
  
  // from z3.basic.peer.Peerkit
  public Memory getMemory() {
    return memory;
  }

  // from z3.basic.peer.Peerkit
  public Input getInput() {
    return input;
  }
  
  // from z3.basic.peer.Peerkit
  public Output getOutput() {
    return output;
  }

  // from z3.basic.peer.Peerkit
  public Plan getPlan() {
    return plan;
  }

  // from z3.basic.peer.Peerkit
  public Control getControl() {
    return control;
  }

 public void checkException() {
  }

  // from z3.basic.peer.Peerkit
  public void checkException(String arg) {
    new ExceptionDialog(this,arg);
  }

  // from z3.basic.peer.Peerkit
  public ThreadGroup getThreadGroup() {
    return tg;
  }

  /**
   * Runs a garbage collection on every call, then returns at once unless the Stop option is on or
   * arg is true. Otherwise it prompts and polls in 10 ms waits until myAction clears lock. wait
   * releases this monitor so the synchronized myAction can get in, and interrupts are ignored.
   */
  synchronized void waitUser(boolean arg) {
    System.gc();

    if( !stop && !arg)
      return;

    //  Weitermachen nach Knopfdruck.
    showMessage("Fortsetzen?");
    lock = true;
    while (lock) {
      try {
        wait(10);
      } catch (java.lang.InterruptedException e) {
      }
    }
    showMessage("");
  }

  // from z3.basic.peer.Peerkit
  public void waitForUser() {
    waitUser(false);
  }

  public void waitForUser(boolean arg) {
    waitUser(arg);
  }

  // from z3.basic.peer.Peerkit
  public void showMessage(String arg) {
    messageP.setText(arg);
  }

  // from z3.basic.peer.Peerkit
  public void showStatusMessage(String arg) {
    statusP.setText(arg);
  }

  public void setTrace(boolean show) {
    aluP.setTrace(show);
  }

  /**
   * Opens the panel in its own top-level window: packs and shows it, then sizes it to the panel's
   * preferred size and lays the panel out again.
   */
  Frame initFrame(String title, Panel c) {
    Frame f = new Frame(title);
    f.add("Center", c);
    f.pack();
    f.show();
    f.resize(c.preferredSize());
    c.layout();
    return f;
  }

  public void init() {
    addMenu();

    // The target constructors receive this frame as their peer kit; messageP and statusP exist
    // before the Alu and Control are built.
    input = new Input(this);
    output = new Output(this);
    memory = new Memory(this);
    plan = new Plan(this);
    messageP = new TextField();
    messageP.setEditable(false);
    statusP = new TextField();
    statusP.setEditable(false);

    //  Erzeugen der Target-Objekte
    alu = new Alu(this);
    control = new Control(this);

    // One constraints object is reused for every component; setConstraints stores a copy, so each
    // section sets only the fields it changes and inherits the rest.
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setLayout(gb);

    setFont(StandardFont.HELV_10);

    Panel p;

    // Ein- und Ausgabe
    p = new Panel();
    p.setBackground(java.awt.Color.white);
    p.setLayout(new GridLayout(2, 1));
    p.add(inputP);
    p.add(outputP);
    c.fill = GridBagConstraints.BOTH;
    c.gridwidth = 1;
    // Spanning three rows with no horizontal weight keeps this column at the left, beside three
    // rows that each end with gridwidth 0 (REMAINDER).
    c.gridheight = 3;
    c.weighty = 0.8;
    c.weightx = 0;
    gb.setConstraints(p, c);
    add(p);

    // KoPanel & StopPanel
    p = new Panel();
    p.setBackground(java.awt.Color.white);
    p.add(planP);
    p.add(controlP);
    Panel p1 = new Panel();
    p1.setLayout(new GridLayout(2, 1, 2, 2));
    p1.setBackground(StandardColor.ROSE);
    // Both labels are matched in myAction: Rücksetzen resets the machine, and Fortsetzen ends a
    // wait in waitUser.
    p1.add(new Button("Rücksetzen"));
    p1.add(new Button("Fortsetzen"));
    p.add(p1);

    c.gridwidth = 0;
    c.gridheight = 1;
    c.weighty = 0.0;
    c.weightx = 1.0;
    gb.setConstraints(p, c);
    add(p);

    // ALU
    c.weighty = 1.0;
    c.weightx = 0.5;
    gb.setConstraints(aluP, c);
    add(aluP);
      aluP.setBackground(java.awt.Color.white);

    // Meldungen
    p = new Panel();
    p.setLayout(new GridLayout(1, 2));
    p.add(messageP);
    p.add(statusP);

    c.weightx = 1.0;
    c.weighty = 0.0;
    gb.setConstraints(p, c);
    add(p);

    // Speicher
    memoryF = initFrame("Speicher", memoryP);

    //  Prozeß starten
    control.start();

    // The memory window opens before the frame is shown; the final resize replaces the packed size
    // with 700 by 600.
    pack();
    show();
    resize(700, 600);
  }

  public void start() {
    control.resume();
  }

  public void stop() {
    control.suspend();
  }

  public void destroy() {
    // control is set to null below, so a second call does nothing; halt runs before control.stop,
    // and removeNotify releases the native window after hide.
    if (control != null) {
      halt();
      control.stop();

      removeAll();
      control = null; //  für Garbage Collector
      memoryF.dispose();

      hide();
      removeNotify(); //  Frame vernichten!!!
    }
  }

  void halt() {
    control.halt();
    alu.resetAll();
  }

  /**
   * synchronized because notify needs this frame's monitor, the same one waitUser waits on. Every
   * button event is consumed, even one with an unknown label.
   */
  synchronized boolean myAction(Event e, Object arg) {

    //    Knöpfe
    if (e.target instanceof Button) {
      if (((String)arg).equals("Rücksetzen")) {
        halt();
        outputP.reset();
        memory.reset();
        return true;
      } else if (((String)arg).equals("Fortsetzen")) {
        lock = false;
        notify();
        return true;
      }
      return true;

      //  Menüs
    } else if (e.target instanceof MenuItem) {
      MenuItem mi = (MenuItem)e.target;
      if (TraceStr.equals(mi.getLabel())) {
        setTrace(((CheckboxMenuItem)mi).getState());
      }
      if (StopStr.equals(mi.getLabel())) {
        stop = ((CheckboxMenuItem)mi).getState();
      }
      // Start and Neu are ignored while the control reports its special mode; menu events are
      // consumed whatever their label.
      if ("Start".equals(mi.getLabel()) && !control.getSpecialMode()) {
        getControl().enterProgMode();
      }

      if ("Neu".equals(mi.getLabel()) && !control.getSpecialMode()) {
        controlP.showMemoryAccess(true);
        control.setEditMode(true);
      }
      return true;
    }
    return false;
  }

  public boolean handleEvent(Event e) {
    switch (e.id) {
      // Standalone, closing the window ends the JVM; inside an applet the frame is only destroyed.
      case Event.WINDOW_DESTROY :
        if (applet == null) {
          System.out.println("Exit application");
          System.exit(0);
        }
        destroy();
        return true;

      case Event.WINDOW_ICONIFY :
        memoryF.hide();
        return true;

      case Event.WINDOW_DEICONIFY :
        memoryF.show();
        return true;

      case Event.ACTION_EVENT :
        return myAction(e, e.arg);

      default :
        return super.handleEvent(e);
    }
  }

  /**
   * Once a text field has the focus, the input methods add listeners to this frame, and AWT then
   * hands its window events only to processWindowEvent; the ones handleEvent knows go on there.
   */
  protected void processWindowEvent(java.awt.event.WindowEvent e) {
    super.processWindowEvent(e);
    // Relies on the old Event ids having the same values as the matching WindowEvent ids, such as
    // WINDOW_DESTROY and WINDOW_CLOSING.
    if (e.getID() == Event.WINDOW_DESTROY || e.getID() == Event.WINDOW_ICONIFY ||
        e.getID() == Event.WINDOW_DEICONIFY)
      handleEvent(new Event(this, e.getID(), null));
  }

  public static void main(String[] argv) {
    Main f = new Main();
    f.init();
    f.start();
  }
}
