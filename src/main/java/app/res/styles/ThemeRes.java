/*
 * Holds one theme identifier as a compile-time integer constant.
 */
package app.res.styles;

public final class ThemeRes {
  public static final int themeId = 2131755809;
}
