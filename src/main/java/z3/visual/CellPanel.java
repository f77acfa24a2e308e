/*
 * Shows memory cells as rows of bit dots with their decimal value, and a click toggles a single
 * bit. Rows are 21 pixels high under a header and start at cell pos, which doScroll changes.
 */
package z3.visual;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;

import z3.sim.Memory;

class CellPanel extends Panel {
    Memory memory;
    int pos;

    public CellPanel(Memory memory) {
        this.memory = memory;
    }

    /**
     * x picks the bit: the sign dot, seven exponent dots 10 pixels apart from 50, and fourteen
     * mantissa dots from 130. For example, x 75 gives 7 - 4 = 3, exponent bit 3, and x 131 gives
     * 13 - 5 = 8, the first mantissa bit.
     */
    public boolean mouseDown(Event event, int x, int y) {
        int bit;
        if (x > 28 && x < 36)
            bit = 0;
        else if (x > 50 && x < 120)
            bit = x / 10 - 4;
        else if (x > 130 && x < 270)
            bit = x / 10 - 5;
        else
            return true;

        if (y > 21) {
            // For example, y 50 with pos 10 gives 29 / 21 = 1, so cell 11.
            int cell = (y - 21) / 21 + pos;
            if (cell < 64) {
                memory.toggleBit(cell, bit);
                // Repaints the clicked dot and the decimal column itself, because Memory.toggleBit
                // does not refresh its peer.
                repaint(x - 10, y - 15, 30, 40);
                repaint(282, y - 15, 100, 40);
            }
        }
        return true;
    }

    public void paint(Graphics g) {
        g.setColor(getBackground());
        g.fill3DRect(25, 2, 23, 20, true);
        g.fill3DRect(50, 2, 78, 20, true);
        g.fill3DRect(130, 2, 148, 20, true);
        g.fill3DRect(280, 2, 100, 20, true);
        g.setColor(Color.black);
        g.drawString("+-", 27, 15);
        g.drawString("Exponent", 53, 15);
        g.drawString("Mantisse", 132, 15);
        g.drawString("Dezimal", 282, 15);
        g.translate(0, 23);
        // Shows only the rows that fit the height, capped so the last cell is 63.
        int end = ((getBounds().height - 21) / 21) + pos;
        if (end > 64) end = 64;
        for (int indx = pos; indx < end; indx++) {
            g.setColor(Color.blue);
            g.drawString("" + indx, 6, 15);
            g.setColor(Color.black);
            if (memory.getBit(indx, 0)) g.fillOval(30, 4, 8, 8);
            else g.drawOval(30, 4, 8, 8);

            for (int i = 0; i < 7; i++) {
                if (memory.getBit(indx, 1 + i)) g.fillOval(50 + i * 10, 4, 8, 8);
                else g.drawOval(50 + i * 10, 4, 8, 8);
            }
            for (int i = 0; i < 14; i++) {
                if (memory.getBit(indx, 8 + i)) g.fillOval(130 + i * 10, 4, 8, 8);
                else g.drawOval(130 + i * 10, 4, 8, 8);
            }
            g.setColor(getForeground());
            g.drawString("" + memory.value(indx), 282, 15);
            g.translate(0, 21);
        }
    }

    void doScroll(int pos) {
        this.pos = pos;
        repaint(0);
    }
}
