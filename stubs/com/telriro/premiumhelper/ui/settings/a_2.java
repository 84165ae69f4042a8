/*
 * Stand-in for the premium SDK's settings-screen arguments: the page title and URL that
 * PHSettingsActivity shows; the further settings entries are not used here.
 */
package com.telriro.premiumhelper.ui.settings;

import android.os.Bundle;

public final class a_2 {
    private final String title;
    private final String url;

    public a_2(String title, String url, Object... moreEntries) {
        this.title = title;
        this.url = url;
    }

    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("ph_page_title", title);
        bundle.putString("ph_page_url", url);
        return bundle;
    }
}
