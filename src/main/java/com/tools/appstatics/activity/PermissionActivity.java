/*
 * Takes its title text from the intent and needs nothing else; tapping the root view and Back are
 * the only ways out.
 */
package com.tools.appstatics.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cytezo.shareall.R;

/**
 * See-through hint shown over the system's all-files access page: names the permission to allow
 * (extra "_permission_title"). A tap anywhere closes it.
 */
public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hint);
        ((TextView) findViewById(R.id.permission_hint_title)).setText(getIntent().getStringExtra("_permission_title"));
        findViewById(R.id.permission_hint_root).setOnClickListener(v -> finish());
    }
}
