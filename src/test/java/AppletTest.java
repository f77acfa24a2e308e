import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.applet.Applet;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import org.junit.Test;

/**
 * Main started from a page: closing the Z3 window tears the simulator down instead of ending the
 * applet host.
 */
public class AppletTest {
    @Test
    public void closingTheZ3WindowDestroysTheSimulator() throws Exception {
        // getCodeBase returns null and getImage loads by file name, so images are found in the
        // working directory.
        Applet page = new Applet() {
            public URL getCodeBase() {
                return null;
            }

            public Image getImage(URL base, String name) {
                return getToolkit().getImage(name);
            }
        };
        Main main = new Main(page, new ThreadGroup("Z3"));
        main.init();
        main.start();
        // As the input methods do once a text field of the frame has the focus.
        main.addWindowListener(new WindowAdapter() {});
        main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
        // Closing drops control, hides the Z3 window and disposes the Speicher frame.
        assertNull(main.control);
        assertFalse(main.isShowing());
        assertFalse(main.memoryF.isDisplayable());
    }
}
