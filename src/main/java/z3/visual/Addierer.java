/*
 * Draws a scalable adder symbol: a seven-point polygon on a 100 by 40 base, with a white plus or
 * minus sign on it.
 */
package z3.visual;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

class Addierer extends Canvas implements Scalelable {
    static final int[] xpoints = {0, 30, 50, 70, 100, 60, 40};
    static final int[] ypoints = {0, 0, 20, 0, 0, 40, 40};

    double scaleFac;
    Rectangle initRect;
    public boolean sub;

    public Addierer(int x, int y, double scaleFac) {
        initRect = new Rectangle(x, y, 100, 40);
        reScale(scaleFac);
    }

    /**
     * The bounds are the base rectangle times scaleFac; at 1.5, the base 60, 170, 100, 40 becomes
     * 90, 255, 150, 60.
     */
    public void reScale(double scaleFac) {
        this.scaleFac = scaleFac;
        reshape((int) (initRect.x * this.scaleFac),
                (int) (initRect.y * this.scaleFac),
                (int) (initRect.width * this.scaleFac),
                (int) (initRect.height * this.scaleFac)
        );
    }

    /**
     * Stores the mode and repaints only the sign, leaving the polygon as it is; at scale 1.0 the
     * area starts at 45, 19.
     */
    public void paintMode(boolean sub) {
        this.sub = sub;
        // Repaints only the area of the 14-point sign drawn at base coordinates 45,33.
        repaint(
                (int) (scaleFac * 45),
                (int) (scaleFac * 33) - 14,
                15,
                17
        );
    }

    public void paint(Graphics g) {
        int allx[] = new int[7];
        int ally[] = new int[7];

        // Each base point is scaled, so the shape follows scaleFac while the font stays at 14
        // points.
        for (int i = 0; i < 7; i++) {
            allx[i] = (int) (scaleFac * xpoints[i]);
            ally[i] = (int) (scaleFac * ypoints[i]);
        }
        g.fillPolygon(allx, ally, 7);
        g.setColor(Color.white);
        g.setFont(new Font("Helvetica", Font.BOLD, 14));
        g.drawString(sub ? "-" : "+",
                (int) (scaleFac * 45),
                (int) (scaleFac * 33)
        );
    }
}
