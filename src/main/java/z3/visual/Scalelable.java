package z3.visual;

/**
 * Scalable  Object
 *
 **/

public interface Scalelable
{
  /**
   * Scales the drawing by d
   *
   **/

  public void reScale(final double d);
}
