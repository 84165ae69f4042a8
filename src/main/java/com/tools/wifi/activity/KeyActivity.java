/*
 * Shows AES keys generated at a size picked from a spinner. Buttons to generate, copy, share and
 * delete are handled by listener classes that each get this activity and a number. When started
 * with key_where 1, it also shows one scanned Wi-Fi network from the intent's list, with a button
 * to forget it; otherwise that panel and button are hidden. showNewKey reads mode as the key size
 * in bits and puts the new key in infoText.
 */
package com.tools.wifi.activity;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.apps.apprecovery.ui.ClickDispatcher;
import com.apps.apprecovery.ui.ClickRelay;
import com.apps.apprecovery.ui.ClickRouter;
import com.cytezo.shareall.R;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.KeyGenerator;

import callbacks.ResultCallback;
import shared.ClickActionListener;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import wifiui.DeleteConfirmListener;
import wifiui.KeySizeSelectedListener;

public class KeyActivity extends BaseActivity {
    /**
     * Default for the key_where extra, so an intent without it hides the network panel.
     */
    public static final int DEFAULT_WHERE = 0;
    public Button actionButton;
    public TextView infoText;
    public Spinner keySizeSpinner;
    /**
     * Key size in bits, read by showNewKey; as a Java int field it starts at 0.
     */
    public int mode;

    /**
     * Creates a random AES key of keySize bits and returns it in Base64. The AES generator takes
     * 128, 192 or 256; for example, 128 bits is 16 bytes, which encode to 24 characters. An
     * unsupported size makes init throw InvalidParameterException, which is not caught here.
     */
    public static String generateAesKey(int keySize) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(keySize, secureRandom);
            Key secretKey = keyGen.generateKey();

            // Base64.DEFAULT ends the text with a newline, which showNewKey trims off.
            return Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string means no AES provider was found.
            return "";
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key);

        // Setup toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set title
        ((TextView) findViewById(R.id.toolbarTitle))
                .setText(getResources().getString(R.string.wifi_key_generator));

        // Initialize UI elements
        keySizeSpinner = findViewById(R.id.spinner);
        infoText = findViewById(R.id.wifi_key_text);
        actionButton = findViewById(R.id.wifi_btn_action);

        // Set click listeners
        findViewById(R.id.wifi_btn_generate).setOnClickListener(new ClickDispatcher(this, 9));
        findViewById(R.id.wifi_btn_copy).setOnClickListener(new ClickRouter(this, 10));
        findViewById(R.id.wifi_btn_share).setOnClickListener(new ClickRelay(this, 3));
        findViewById(R.id.wifi_btn_delete).setOnClickListener(new ClickActionListener(this, 9));

        // Check if we came from Wi-Fi list
        int where = getIntent().getIntExtra("key_where", DEFAULT_WHERE);
        if (where == 1) {  // Opened from Wi-Fi list
            findViewById(R.id.wifi_network_panel).setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);

            // A null list leaves the panel and button visible but unfilled, since they were shown
            // before this check.
            ArrayList<ScanResult> currentWifiList = getIntent().getParcelableArrayListExtra("key_list_value");

            if (currentWifiList != null) {
                // key_list_pos defaults to 0 and must be a valid index into the list, or get
                // throws IndexOutOfBoundsException. Level shows in dBm, frequency in MHz, and
                // channelWidth as its raw ScanResult constant, for example 0 for 20 MHz.
                int itemIndex = getIntent().getIntExtra("key_list_pos", 0);

                ((TextView) findViewById(R.id.wifi_ssid))
                        .setText(currentWifiList.get(itemIndex).SSID);
                ((TextView) findViewById(R.id.wifi_mac))
                        .setText(String.valueOf(currentWifiList.get(itemIndex).BSSID));
                ((TextView) findViewById(R.id.wifi_level))
                        .setText(currentWifiList.get(itemIndex).level + " dBm");
                ((TextView) findViewById(R.id.wifi_frequency))
                        .setText(currentWifiList.get(itemIndex).frequency + " MHz");
                ((TextView) findViewById(R.id.wifi_channel_width))
                        .setText(String.valueOf(currentWifiList.get(itemIndex).channelWidth));
                ((TextView) findViewById(R.id.wifi_security))
                        .setText(wifiutil.WifiUtils.getSecurityType(currentWifiList.get(itemIndex)));

                // The forget string's format argument is the network's SSID.
                actionButton.setText(getResources()
                        .getString(R.string.wifi_forget_network, currentWifiList.get(itemIndex).SSID));
                // The listener gets the whole list and the index, not just the one network.
                actionButton.setOnClickListener(
                        new DeleteConfirmListener(this, currentWifiList, itemIndex));
            }
        } else {
            findViewById(R.id.wifi_network_panel).setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }

        // Setup spinner for key size selection
        try {
            // The names fill the spinner, and the values array goes to KeySizeSelectedListener.
            String[] keyLengthDisplay = getResources()
                    .getStringArray(R.array.wifi_key_size_names);
            final String[] keyLengthValues = getResources()
                    .getStringArray(R.array.wifi_key_size_values);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this,
                    R.layout.wifi_spinner_item,
                    keyLengthDisplay
            );

            keySizeSpinner.setAdapter(adapter);
            // Index 2 is the third entry of the names array.
            keySizeSpinner.setSelection(2); // Default selection index

            keySizeSpinner.setOnItemSelectedListener(
                    new KeySizeSelectedListener(this, keyLengthValues));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows a new key of the chosen size (mode, in bits)
    public final void showNewKey() {
        // trim drops the trailing newline that Base64.DEFAULT adds.
        infoText.setText(generateAesKey(mode).trim());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public static final class SelectionCallback implements ResultCallback { }

    public static final class ActionCallback implements ResultCallback { }
}
