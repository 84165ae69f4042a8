/*
 * Holds one fixed array of integer attribute ids, which callers read by index position.
 */
package app.attrs2;

public final class AttrIds {

    // Styleable attribute ids
    public static final int[] attributeIds = {16843037, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712,
            2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718};
}
