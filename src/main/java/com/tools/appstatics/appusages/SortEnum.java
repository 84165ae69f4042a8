/*
 * Names the time periods a usage query can cover, each with an index. getSortEnum maps a position,
 * such as a list selection, to its constant: 0 through 7 map in declaration order. Any other
 * value, negatives included, falls back to TODAY.
 */
package com.tools.appstatics.appusages;

public enum SortEnum {
    TODAY(0),
    YESTERDAY(1),
    THIS_WEEK(2),
    MONTH(3),
    THIS_YEAR(4),
    ITERATE_WEEKLY(5),
    ITERATE_MONTHLY(6),
    CUSTOM_DATE(7);

    /**
     * Holds the same number as the ordinal; getSortEnum switches on literal positions and does not
     * read this field.
     */
    int sort;

    SortEnum(int sort) {
        this.sort = sort;
    }

    public static SortEnum getSortEnum(int position) {
        switch (position)
        {
            case 0:
            {
                return TODAY;
            }
            case 1:
            {
                return YESTERDAY;
            }
            case 2:
            {
                return THIS_WEEK;
            }
            case 3:
            {
                return MONTH;
            }
            case 4:
            {
                return THIS_YEAR;
            }
            case 5:
            {
                return ITERATE_WEEKLY;
            }
            case 6:
            {
                return ITERATE_MONTHLY;
            }
            case 7:
            {
                return CUSTOM_DATE;
            }
            default:
            {
                return TODAY;
            }
        }
    }
}
