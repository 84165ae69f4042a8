/*
 * Maps each tool to the code put into the result screen's intent and to the string shown as its
 * title.
 */
package app.tools.junk.result;

import com.cytezo.shareall.R;

/** The tools that end on the result screen, by the code the screen is opened with. */
public enum ResultFunction {
    JUNK_CLEANER(1, R.string.junk_cleaned);

    public final int code;
    public final int titleRes;

    ResultFunction(int code, int titleRes) {
        this.code = code;
        this.titleRes = titleRes;
    }
}
