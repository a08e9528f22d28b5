/*
 * Provides the binding base for an activity whose layout binds one GettingStartedViewModel and
 * exposes no views by id. Subclasses store the model through setStartedViewmodel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.viewmodel.GettingStartedViewModel;

public abstract class GettingStartedActivityBinding extends ViewDataBinding {
    protected GettingStartedViewModel mStartedViewmodel;

    protected GettingStartedActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setStartedViewmodel(GettingStartedViewModel viewModel);
}
