/*
 * Provides the binding base for an activity whose layout binds one AdvancedMasterViewModel and
 * exposes no views by id. Subclasses store the model through setAdvancedMasterViewmodel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.viewmodel.AdvancedMasterViewModel;

public abstract class AdvancedMasterActivityBinding extends ViewDataBinding {
    protected AdvancedMasterViewModel mAdvancedMasterViewmodel;

    protected AdvancedMasterActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setAdvancedMasterViewmodel(AdvancedMasterViewModel viewModel);
}
