/*
 * Supplies Wire with a fixed board: node coordinates, adjacency lists searched by path, and
 * segment pairs drawn by paint. The constructor points the inherited fields at the static tables,
 * so every instance shares the same arrays.
 */
package z3.visual;

import java.awt.Point;

/**
 * Z3 circuit board
 */
public final class Z3Wire extends Wire
{
	/**
	 * Row n is the {x, y} of node n, which paint multiplies by the ratio.
	 */
	static final int[][] z3Nodes=
	{
		{10,20},
		{80,20},
		{110,20},
		{140,20},
		{50,50},
		{80,50},
		{10,110},//node 6
		{50,110},
		{80,110},
		{140,140},
		{210,140},
		{80,170},
		{140,170},
		{110,200},
		{110,250},
		{200,250},
		{10,280},//node 16
		{110,280},
		{210,280},
		{200,290},
		{260,20},
		{330,20},
		{360,20},
		{390,20},
		{500,20},
		{220,70},
		{330,70},
		{390,70},
		{500,70},
		{260,110},
		{290,110},
		{330,110},
		{390,140},
		{330,170},
		{390,170},
		{360,200},
		{290,220},
		{360,220},
		{260,250},
		{360,250},
		{220,280},
		{360,280},
		{500,280},
		{260,290}
	};

	/**
	 * Row n lists the neighbours path may step to from node n; each id must be below
	 * z3Nodes.length.
	 */
	static final int[][] z3Adj=
	{
		{2,6},
		{5},
		{0},
		{9},
		{5,7},
				//node5
		{1,4,8},
		{8,16,0},
		{4},
		{5,6,11},
		{3,10,12},
				//node10
		{9,18},
		{8},
		{9},
		{14},
		{13,15,17},
				//node15
		{14,19},
		{6,17},
		{14,16,18},
		{10,17},
		{15},
				//node20
		{29},
		{26},
		{24},
		{27},
		{23,28},
				//node25
		{26,40},
		{21,25,31},
		{23,28,32},
		{24,27,42},
		{20},
				//node30
		{36},
		{26,33},
		{27,34},
		{31},
		{32},
				//node35
		{37},
		{30,37},
		{35,36},
		{39,43},
		{37,38,41},
				//node40
		{25,41},
		{39,40,42},
		{41,28},
		{38}
	};
	
	/**
	 * Each pair names two node ids that paint joins with one straight line.
	 */
	static final int[][] z3Segments=
	{
		{2,0},
		{0,16},
		{16,18},
		{18,10},
		{10,9},
		{1,11},

		{3,12},
		{13,17},
		{14,15},
		{15,19},
		{5,4},

		{4,7},
		{6,8},
		{20,29},
		{26,25},
		{25,40},
		{40,42},

		{42,24},
		{24,22},
		{21,33},
		{23,34},
		{35,41},
		{43,38},
		{38,39},

		{30,36},
		{36,37},
		{27,28}
	};

	static Point getPoint(int num)
	{
		// A new Point is built each call, so changing it leaves the table untouched.
		return new Point(z3Nodes[num][0],z3Nodes[num][1]);
	}

	public Z3Wire()
	{
		nodes=z3Nodes;
		adj=z3Adj;
		segments=z3Segments;
	}
}
