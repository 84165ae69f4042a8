/*
 * The screen implements this to show its bottom bar when selection starts.
 */
package listeners;

/** Told when the app restore list enters selection mode. */
public interface SelectionListener {
    void showBottomBar();
}
