package com.cytezo.shareall.ui.activity.dashboard;

import android.os.Bundle;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

/**
 * Runs only the base setup and sets no content view.
 */
public class GoProActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
