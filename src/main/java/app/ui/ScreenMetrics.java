/*
 * Process-wide cache of the screen width in pixels, zero until first measured.
 */
package app.ui;

public final class ScreenMetrics {

  public static int screenWidth;
}
