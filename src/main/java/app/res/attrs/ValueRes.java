/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.res.attrs;

public final class ValueRes {
  public static final int titleResId = 2131689606;
}
