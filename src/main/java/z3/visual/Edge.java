package z3.visual;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/** 
 * Eine <I>Kante</I> entspricht einer Verbindung zwischen 
 * Zwei Knoten im <I>Graphen</I> eines TraceAreas.
 * Eine Kante wird durch Anfangs- und Endpunkt beschrieben
 * und als Folge von Punkten gezeichnet.
 * @see TraceArea
 * @see PWire
 */
class Edge 
{
    Point src;
    Point dst;
    Point cur;
    Rectangle clip;
    Image img;
    Graphics offG;
    Color bg;
    Color fg;

    public Edge(TraceArea owner, Point s, Point t) 
    {
        src = s;
	dst = t;	
	// The clip is at least 4 pixels in each direction so a dot fits. A straight edge is widened by
	// shifting it 2 pixels to centre the dots.
	clip = new Rectangle(Math.min(s.x,t.x), Math.min(s.y,t.y), Math.max(4,Math.abs(s.x-t.x)), Math.max(4,Math.abs(s.y-t.y)));

	if (clip.width > 4) clip.y -= 2;
	if (clip.height > 4) clip.x -= 2;

	// img comes from the owner's cache for this clip, so its size must match clip.width and
	// clip.height.
	img = owner.getCachedImage(clip);
	fg = owner.getFg();
	bg = owner.getBg();
	offG = img.getGraphics();
	cur = new Point(0,0);
	prepare();
    }

    /** 
     * setzt cur auf den Anfangspunkt der Kante zurück
     */
    private void prepare() 
    {
        cur.x = src.x;
	cur.y = src.y;
    }

    private void drawDot(int x, int y) 
    {
        offG.setColor(fg);
	offG.fillRect(x - clip.x, y - clip.y, 4, 4);
    }

    /**
     * horizontale und vertikale Kanten 
     */
    public void paint(Graphics g, int step, int shift) 
    {
	offG.setColor(bg);
	offG.fillRect(0, 0, clip.width, clip.height);
	offG.setColor(Color.black);

	if (src.x == dst.x) {
	    if (src.y < dst.y) {
		// Dots are drawn every step pixels from cur to dst. shift offsets them along the direction
		// of travel, giving the moving look.
		while (cur.y <= dst.y) {
		  drawDot(cur.x-2, cur.y-2+shift);
		    cur.y += step;
		}
	    } else {
		while (cur.y >= dst.y) {
		    drawDot(cur.x-2, cur.y-2-shift);
		    cur.y -= step;
		}
	    }
	} else if (src.x < dst.x) {
	    while (cur.x <= dst.x) {
                drawDot(cur.x-2+shift, cur.y-2);
		cur.x += step;
	    }
	} else {
	    while (cur.x >= dst.x) {
                drawDot(cur.x-2-shift, cur.y-2);
                cur.x -= step;
	    }
	} 

	// cur is reset after each paint, so every call redraws the whole edge from its start.
	prepare();
	g.drawImage(img, clip.x, clip.y, clip.width, clip.height, null);
    }
}
