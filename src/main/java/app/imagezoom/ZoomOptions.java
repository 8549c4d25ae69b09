/*
 * Holds the three zoom flags, all on by default, that ZoomTouchHandler reads.
 */
package app.imagezoom;

public class ZoomOptions {
    public ZoomOptions() {
    }

    public boolean animateReset = true;
    public boolean hideSystemUi = true;
    public boolean dimBackground = true;
}
