/*
 * A Wire with fixed geometry: six nodes joined as three separate two-node segments, which the
 * constructor installs into the inherited tables.
 */
package z3.visual;

/**
 * Wire trace specialisation for the program panel.
 *
 **/

class PWire extends Wire
{
  /**
   * Each row holds x, y and a third value equal to the index of the segment the node belongs to.
   */
  static final int   PNodes[][] =
  {{  90,  90,     0},
   { 150,  90,     0},
   { 200,  70,     1},
   { 250,  70,     1},
   { 170, 125,     2},
   { 170, 160,     2}
  };

  static final  int  PSegments[][] =
  {
    {  0,  1 },

    {  2,  3 },

    {  4,  5 }
  };

  /**
   * PAdj[n] lists the neighbours of node n; each node has exactly one, so no path leads from one
   * segment to another.
   */
  static final int PAdj[][] =
  { { 1 }
  ,{ 0 }
  ,{ 3 }
  ,{ 2 }
  ,{ 5 }
  ,{ 4 }
  };
  public PWire() {

    nodes = PNodes;
    segments = PSegments;
    adj = PAdj;
  }
}
