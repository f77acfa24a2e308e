/*
 * Draws the ALU diagram: wiring, labels, register fields and two adder symbols, all scaled to fit
 * the panel. It acts as peer for registers, shifters, gates and the ALU. Created devices get a
 * field from the registers table. Gate openings and transfers are queued as Tracer threads on the
 * BackgroundImager, which perform runs. The background is drawn into an off-screen image when the
 * scale changes, and paint and update copy that image.
 */
package z3.visual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import z3.basic.device.Gate;
import z3.basic.device.Register;
import z3.basic.device.Shifter;
import z3.basic.peer.AluPeer;
import z3.basic.peer.DevicePeer;
import z3.basic.peer.GatePeer;
import z3.basic.peer.Peerkit;
import z3.sim.Alu;

public class AluPanel extends TraceArea implements GatePeer, AluPeer {
    /**
     * Indexed by device index: entries 0 to 3 carry the A names, 4 to 7 the B names, and 8 and 9
     * are named Shifter; each sits at a point of the wire drawing.
     */
    DeviceField[] registers = {
            new DeviceField(Z3Wire.getPoint(2), 0, 1.0, "Af"),
            new DeviceField(Z3Wire.getPoint(8), 2, 1.0, "Aa"),
            new DeviceField(Z3Wire.getPoint(9), 1, 1.0, "Ab"),
            new DeviceField(Z3Wire.getPoint(14), 0, 1.0, "Ae"),

            new DeviceField(Z3Wire.getPoint(22), 0, 1.0, "Bf"),
            new DeviceField(Z3Wire.getPoint(31), 2, 1.0, "Ba"),
            new DeviceField(Z3Wire.getPoint(32), 1, 1.0, "Bb"),
            new DeviceField(Z3Wire.getPoint(39), 0, 1.0, "Be"),

            new DeviceField(Z3Wire.getPoint(26), 2, 1.0, "Shifter"),
            new DeviceField(Z3Wire.getPoint(27), 1, 1.0, "Shifter")
    };


    double scale;
    /**
     * Base size of the drawing; scale maps it onto the panel.
     */
    int w = 520, h = 310;

    BackgroundImager bgImager;
    boolean trace = true;
    ThreadGroup tg;

    Addierer A, B;

    Alu alu;

    /**
     * Attaches the register to the field at its index and adds that field to the panel; fields 0
     * and 4 turn green, 2 and 6 blue, and the others keep their color.
     */
    public DevicePeer createRegister(Register reg) {
        int index = reg.getIndex();
        DeviceField field = registers[index];
        field.setTarget(reg);
        add(field);
        switch (index) {
            case 0:
            case 4:
                field.setBackground(StandardColor.GREEN);
                break;
            case 2:
            case 6:
                field.setBackground(StandardColor.BLUE);
                break;
        }
        return field;
    }

    /**
     * Shifter index 0 gets no field and returns null; other indexes use the same table as the
     * registers.
     */
    public DevicePeer createShifter(Shifter shifter) {
        if (shifter.getIndex() > 0) {
            DeviceField field = registers[shifter.getIndex()];
            field.setTarget(shifter);
            add(field);
            field.setBackground(Color.lightGray);
            return field;
        }
        return null;
    }

    /**
     * This one panel serves as the peer of every gate.
     */
    public GatePeer createGate(Gate gate) {
        return this;
    }

    /**
     * Queues a tracer instead of drawing at once; with trace off it is still queued but disabled,
     * so perform handles it like the others.
     */
    public void open(Gate gate) {
        Tracer tracer = new Tracer(this, gate);
        if (!trace)
            tracer.disable();
        bgImager.addThread(tracer);
    }

    public void showAsBs(boolean plus, boolean minus) {
        A.paintMode(plus);
        B.paintMode(minus);
    }

    public void perform(int fromWay, int toWay) {
        Tracer tracer = new Tracer(this, fromWay, toWay);
        if (!trace)
            tracer.disable();
        bgImager.addThread(tracer);
    }

    /**
     * Runs all queued tracers and blocks until they finish.
     */
    public void perform() {
        bgImager.perform();
    }

    public ThreadGroup getThreadGroup() {
        return tg;
    }

    public void setTrace(boolean trace) {
        this.trace = trace;
    }

    public BackgroundImager getBgImager() {
        return bgImager;
    }

    /**
     * Creates the off-screen image on first use at the current size; AWT's createImage gives null
     * while the panel is not displayable, and then offG is left unset.
     */
    public Graphics getOffGraphics() {
        if (offI == null) {
            offI = createImage((int) (w * scale), (int) (h * scale));
            if (offI != null)
                offG = offI.getGraphics();
        }
        return offG;
    }

    public double getScale() {
        return scale;
    }

    /**
     * Redraws the wire and labels into the off-screen image; it does nothing before the image
     * exists.
     */
    public void prepare() {
        if (offI == null) return;
        if (offG != null) {
            clear(offG);
            theWire.paint(offG, scale);
            paintLabels(offG);
            repaint(0);
        }
    }

    public AluPanel(Alu alu, Peerkit peerkit) {
        setLayout(null);
        this.alu = alu;
        tg = peerkit.getThreadGroup();
        bgImager = new BackgroundImager(tg, this);
        // scale is still 0.0 here, so both adders start with zero size until doLayout rescales
        // them.
        add(A = new Addierer(60, 170, scale));
        add(B = new Addierer(310, 170, scale));
        theWire = new Z3Wire();
    }

    public Dimension preferredSize() {
        return new Dimension((int) (w * scale), (int) (h * scale));
    }

    public Dimension minimalSize() {
        return new Dimension(200, 100);
    }

    /**
     * newScale runs first, so a resize rebuilds the image before it is copied; without an image,
     * the wire is drawn straight onto the screen.
     */
    public void paint(Graphics g) {
        newScale();
        if (offI != null)
            g.drawImage(offI, 0, 0, null);
        else {
            theWire.paint(g, scale);
            paintLabels(g);
        }
    }

    /**
     * Replaces AWT's default update, which clears the area first, so the copy of the image is
     * drawn directly.
     */
    public void update(Graphics g) {
        if (offI != null)
            g.drawImage(offI, 0, 0, null);
        else
            paint(g);
    }

    void clear(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, (int) (w * scale), (int) (h * scale));
    }

    public boolean mouseMove(Event e, int x, int y) {
        Container parent = getParent();
        if (parent instanceof Peerkit) {
            Component component;
            if ((component = locate(x, y)) instanceof DeviceField) {
                String name = ((DeviceField) component).name;
                // Shifter fields show no message, and the previous message stays.
                if (name.indexOf("Shift") == -1)
                    ((Peerkit) parent).showStatusMessage("Register " + name + ": " +
                            ((DeviceField) component).getValue());
            } else
                ((Peerkit) parent).showStatusMessage("");
        }

        // Returning true marks the event as handled.
        return true;
    }

    /**
     * Offsets are added in base coordinates before scaling, and the string is centered using its
     * width in the current font.
     */
    void drawCenterString(Graphics g, String s, Point p, int dx, int dy) {
        FontMetrics fm = g.getFontMetrics();
        g.drawString(s,
                (int) (scale * (p.x + dx)) - fm.stringWidth(s) / 2,
                (int) (scale * (p.y + dy))
        );
    }

    void paintLabels(Graphics g) {
        drawCenterString(g, "Exponent", Z3Wire.getPoint(17), 0, 14);
        drawCenterString(g, "Mantisse", Z3Wire.getPoint(41), 0, 14);
        drawCenterString(g, "Eingabe", Z3Wire.getPoint(20), 0, -5);
        drawCenterString(g, "Speicher", Z3Wire.getPoint(19), 0, 12);
        drawCenterString(g, "Speicher", Z3Wire.getPoint(43), 0, 12);
    }

    /**
     * Fits 520 by 310 into the panel and keeps its shape; at 780 by 310 the ratios are 1.5 and
     * 1.0, so scale becomes 1.0. Changes smaller than 0.1 are ignored, and an empty size leaves
     * the scale unchanged.
     */
    void newScale() {
        Dimension d = size();
        double newScale = 0.0;
        if (d.width * d.height > 0)
            newScale = Math.min((double) d.width / w, (double) d.height / h);
        if (newScale > 0.0 && Math.abs(scale - newScale) >= 0.1)
            doScale(newScale);
    }

    /**
     * The order matters: the old image is dropped, a new one is made at the new size and redrawn,
     * and only then are the children rescaled.
     */
    void doScale(double newScale) {
        scale = newScale;
        offI = null;
        getOffGraphics();
        prepare();
        doLayout();
    }

    public void doLayout() {
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            // Above scale 1.2 the children get a 14-point font; otherwise they get
            // StandardFont.HELV_10.
            if (scale > 1.2) {
                components[i].setFont(new Font("Helvetica", Font.PLAIN, 14));
            } else
                components[i].setFont(StandardFont.HELV_10);

            if (components[i] instanceof Scalelable)
                ((Scalelable) components[i]).reScale(scale);
        }
    }
}
