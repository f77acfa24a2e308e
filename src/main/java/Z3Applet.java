/**
 * Starts the simulator from a page: the Z3 and Speicher windows open as frames of their own.
 */
public class Z3Applet extends java.applet.Applet {
  /**
   * Every lifecycle call is passed on to Main, so init must run before start, stop or destroy.
   */
  Main main;

  public void init() {
    main = new Main(this, new ThreadGroup("Z3"));
    main.init();
  }

  public void start() {
    main.start();
  }

  public void stop() {
    main.stop();
  }

  public void destroy() {
    main.destroy();
  }
}
