/*
 * Drives the custom browser screen's site grid and search box, and checks which intent each action
 * starts. A grid tile opens a premium offer for free users and opens the site for premium users.
 * The premium state is shared and outlives a test, so it is set back to free after each one.
 */
package com.cytezo.shareall.web;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.model.SiteCatalog;
import com.cytezo.shareall.ui.activity.dashboard.CustomBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytezo.shareall.web.WebTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CustomBrowserActivityTest {

    @After
    public void notPremium() {
        setPremium(false);
    }

    private static View tile(CustomBrowserActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.itemGrid);
        // Measuring and laying out the grid by hand makes the RecyclerView bind its view holders.
        // Without a layout, findViewHolderForAdapterPosition finds no holder and the click cannot
        // happen.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tilesFromTheAssetAreGatedForFreeUsers() {
        CustomBrowserActivity free = start(CustomBrowserActivity.class);
        // The grid starts with four sites, so a site appended later lands at position 4.
        assertEquals(4, free.siteAdapter.getItemCount());
        tile(free, 1).performClick();
        // When a free user taps a tile, the screen opens the premium offer tagged with this screen
        // as its source, not the site.
        assertEquals("custom_browser", relaunchSource(free));

        setPremium(true);
        CustomBrowserActivity premium = start(CustomBrowserActivity.class);
        tile(premium, 1).performClick();
        assertEquals("https://www.youtube.com", next(premium).getDataString());
        SiteCatalog.Site plain = new SiteCatalog.Site();
        plain.iconName = "socialsites_google";
        plain.url = "http://example.com";
        // Appending to the provider's list and then notifying the adapter adds a fifth tile at
        // index 4, whose address uses http.
        premium.siteAdapter.provider.sites.add(plain);
        premium.siteAdapter.notifyDataSetChanged();
        tile(premium, 4).performClick();
        assertEquals("http://example.com", next(premium).getDataString());
    }

    @Test
    public void searchBoxOpensAddressesAndSearches() {
        CustomBrowserActivity activity = start(CustomBrowserActivity.class);
        activity.searchInput.setText("cat videos");
        click(activity, R.id.search_button_layout);
        assertEquals("https://www.google.com/search?q=cat%20videos", next(activity).getDataString());
        // The box is emptied once the search has been started.
        assertEquals("", activity.searchInput.getText().toString());

        activity.searchInput.setText("http://example.com");
        // The keyboard's Go action takes the same path as the search button. Text that is already
        // an address opens as it is instead of being searched for.
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com", next(activity).getDataString());
    }
}
