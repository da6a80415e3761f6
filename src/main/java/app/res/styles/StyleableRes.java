/*
 * Groups index constants with two arrays of integer attribute identifiers.
 */
package app.res.styles;

public final class StyleableRes {
  /**
   * indexA and indexB, 0 and 1, address both entries of themeAttrs.
   */
  public static final int indexA = 0;

  public static final int indexB = 1;

  /**
   * indexC through indexI run 0 to 6, covering all seven styleableAttrs entries.
   */
  public static final int indexC = 0;

  public static final int indexD = 1;

  public static final int indexE = 2;

  public static final int indexF = 3;

  public static final int indexG = 4;

  public static final int indexH = 5;

  public static final int indexI = 6;

  public static final int[] themeAttrs = new int[] { 0x7f03017f, 0x7f0303f4 };

  public static final int[] styleableAttrs = new int[] { 0x10100b3, 0x7f030186, 0x7f030187, 0x7f030188, 0x7f0301b4, 0x7f0301bd, 0x7f0301be };
}
