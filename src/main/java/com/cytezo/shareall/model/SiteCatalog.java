/*
 * A plain holder with getters for the popular-sites data. sites starts as an empty list, so a new
 * catalog with no entries returns an empty list rather than null.
 */
package com.cytezo.shareall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The popular sites of the browser screen, as read from the popularSites.json asset: each site has
 * the name of its icon drawable and its address.
 */
public class SiteCatalog {
    public List<Site> sites = new ArrayList<>();

    public List<Site> getSites() {
        return sites;
    }

    public static class Site {
        public String iconName;
        public String url;

        public String getIconName() {
            return iconName;
        }

        public String getUrl() {
            return url;
        }
    }
}
