/*
 * A plain mutable holder; items starts as an empty list, so callers can add without a null check.
 */
package com.tools.junk.model;

import java.util.ArrayList;
import java.util.List;

import app.tools.junk.model.JunkItem;

/** One group of the junk list: its title, its check state, the size of all its items, and the items. */
public class GroupItem {
    public String title;
    public boolean checked;
    public long total;
    public List<JunkItem> items = new ArrayList<>();
}
