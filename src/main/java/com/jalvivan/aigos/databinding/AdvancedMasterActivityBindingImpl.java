/*
 * Provides a concrete binding that only stores the AdvancedMasterViewModel it receives. It never
 * marks itself dirty and its executeBindings writes nothing, so changes in the model never reach
 * the views through this binding.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.viewmodel.AdvancedMasterViewModel;

public class AdvancedMasterActivityBindingImpl extends AdvancedMasterActivityBinding {

    public AdvancedMasterActivityBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the id BR.AdvancedMasterViewmodel is accepted; every other id returns false, and a
        // value that is not an AdvancedMasterViewModel throws ClassCastException at the cast.
        if (variableId == BR.AdvancedMasterViewmodel) {
            setAdvancedMasterViewmodel((AdvancedMasterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAdvancedMasterViewmodel(AdvancedMasterViewModel viewModel) {
        mAdvancedMasterViewmodel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
