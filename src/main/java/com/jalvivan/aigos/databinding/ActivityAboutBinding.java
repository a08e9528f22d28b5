/*
 * Holds the about screen's back image and version text, looked up by id in the root view when the
 * binding is built. The layout binds no variables.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    public final ImageView imageBackAbout;
    public final TextView tvVersion;

    protected ActivityAboutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        imageBackAbout = root.findViewById(R.id.image_back_about);
        tvVersion = root.findViewById(R.id.tv_version);
    }
}
