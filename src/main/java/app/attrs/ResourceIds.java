/*
 * Holds one resource id in a single-element int array.
 */
package app.attrs;

public final class ResourceIds {
    public static final int[] ids = {2130969080};

}
