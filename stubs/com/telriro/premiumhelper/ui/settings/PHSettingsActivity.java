/*
 * Stand-in for the premium SDK's settings screen: one entry, the page passed in the extras (e.g. the
 * privacy policy), which opens the page's URL in a browser.
 */
package com.telriro.premiumhelper.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.b_2;

public class PHSettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("ph_page_title");
        String url = getIntent().getStringExtra("ph_page_url");
        TextView entry = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        entry.setPadding(padding, padding, padding, padding);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        entry.setText(title);
        entry.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                b_2.c();
            } catch (ActivityNotFoundException e) {
                PremiumHelper.a().f().c("no browser: " + e);
            }
        });
        setContentView(entry);
    }
}
