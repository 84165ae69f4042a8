/*
 * Two callbacks to the screen: loading has finished, and the row at a position was tapped.
 */
package listeners;

/** The app restore list's calls back to its screen. */
public interface AppItemListener {
    void onSuccessFullyLoad();

    void onViewClicked(int position);
}
