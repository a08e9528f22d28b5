/*
 * Provides the binding base for an activity whose layout binds one ExcitingEventViewModel and
 * exposes no views by id. Subclasses store the model through setExcitingEventViewmodel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.viewmodel.ExcitingEventViewModel;

public abstract class ExcitingEventActivityBinding extends ViewDataBinding {
    protected ExcitingEventViewModel mExcitingEventViewmodel;

    protected ExcitingEventActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setExcitingEventViewmodel(ExcitingEventViewModel viewModel);
}
