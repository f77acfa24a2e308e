package z3.visual;

import java.awt.Color;
import java.awt.Graphics;

public class Wire
{
	protected int[][] nodes;
	protected int[][] adj;
	protected int[][] segments;
	
	/**
	 * Segment endpoints are node ids; coordinates scale by ratio and truncate, so node (10,20) at
	 * ratio 1.5 draws at (15,30).
	 */
	public void paint(Graphics g,double ratio)
	{
		int si=segments.length;
		g.setColor(Color.black);
		while(--si>=0)
		{
			int fn=segments[si][0],en=segments[si][1];
			int
				sx=(int)(nodeX(fn)*ratio),sy=(int)(nodeY(fn)*ratio),
				ex=(int)(nodeX(en)*ratio),ey=(int)(nodeY(en)*ratio);
			g.drawLine(sx,sy,ex,ey);
		}
	}

	/**
	 * number of nodes on board
	 * @return node count
	 */
	public int size()
	{
		return nodes.length;
	}
	/**
	 * get x of node n
	 * @param n id
	 * @return x
	 */
	public int nodeX(int n)
	{
		return nodes[n][0];
	}
	public int nodeY(int n)
	{
		return nodes[n][1];
	}

	/**
	 * whether n2 can be reached from n1; always false here
	 * @param n1 start
	 * @param n2 end
	 * @return reached
	 */
	public boolean reach(int n1,int n2)
	{
		return false;
	}
	/**
	 * breadth-first search from n1 until n2 is visited
	 * @param n1 start
	 * @param n2 end
	 * @return predecessor of each node, -1 if not reached
	 */
	public synchronized int[] path(int n1,int n2)
	{
		int node=adj.length;
		int[] list=new int[node];
		int[] from=new int[node];
		int start=0,end=0;

		for(int i=0;i<node;i++)
		{
			list[i]=-1;
			from[i]=-1;
		}

		from[n1]=0;

		int now,next=n1;
		list[0]=n1;

		// Stops once n2 is next to dequeue, or when the queue reaches a -1 slot; the start node's
		// entry reads 0, not -1.
		while(next>-1&&next!=n2)
		{
			now=list[start];
			for(int i=0;i<adj[now].length;i++)
			{
				next=adj[now][i];
				if(from[next]<0)
				{
					from[next]=now;
					end++;
					list[end]=next;
				}
			}
			start++;
			next=list[start];
		}

		return from;
	}
}
