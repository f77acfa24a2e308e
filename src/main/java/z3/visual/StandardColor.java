/*
 * Four shared muted colours, each with two channels at 0x99 and one at 0xcc.
 */
package z3.visual;

import java.awt.Color;

/**
 * Simple Color Definition
 *
 **/

public class StandardColor
{
  public  final static Color ROSE = new Color(0xcc,0x99,0x99);
  public  final static Color GREEN = new Color(0x99,0xcc,0x99);
  public  final static Color BLUE = new Color(0x99,0x99,0xcc);
  public  final static Color YELL = new Color(0xcc,0xcc,0x99);
}
