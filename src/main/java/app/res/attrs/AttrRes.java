/*
 * Holds two attribute identifiers as compile-time integer constants, inlined wherever they are
 * referenced.
 */
package app.res.attrs;

public final class AttrRes {
  public static final int primaryAttrId = 2130903097;

  public static final int secondaryAttrId = 2130903550;
}
