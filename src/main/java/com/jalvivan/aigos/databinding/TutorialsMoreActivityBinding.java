/*
 * Provides the binding base for the more-tutorials screen. It holds the back image, found by id in
 * the root when built, and a TutorialsMoreViewModel slot that subclasses fill through
 * setTutorialsMorViewmodel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.TutorialsMoreViewModel;

public abstract class TutorialsMoreActivityBinding extends ViewDataBinding {
    public final ImageView imageBackJcsp;
    protected TutorialsMoreViewModel mTutorialsMorViewmodel;

    protected TutorialsMoreActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        imageBackJcsp = root.findViewById(R.id.image_back_jcsp);
    }

    public abstract void setTutorialsMorViewmodel(TutorialsMoreViewModel viewModel);
}
