/*
 * Sets up the about screen with data binding; the back image closes it.
 */
package com.jalvivan.aigos.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.jalvivan.aigos.BuildConfig;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.databinding.ActivityAboutBinding;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        // "版本" is the label shown in front of the version name.
        binding.tvVersion.setText("版本 " + BuildConfig.VERSION_NAME);
        binding.imageBackAbout.setOnClickListener(v -> finish());
    }
}
