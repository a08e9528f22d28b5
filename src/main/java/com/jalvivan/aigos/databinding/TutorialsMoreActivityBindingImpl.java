/*
 * Provides a concrete binding that keeps the TutorialsMoreViewModel it is given. It never reports
 * pending work and executeBindings is empty, so nothing the model holds is written into the layout
 * from here.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.viewmodel.TutorialsMoreViewModel;

public class TutorialsMoreActivityBindingImpl extends TutorialsMoreActivityBinding {

    public TutorialsMoreActivityBindingImpl(DataBindingComponent component, View root) {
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
        // Only BR.TutorialsMorViewmodel is accepted; other ids return false, and a wrongly typed
        // value fails at the cast.
        if (variableId == BR.TutorialsMorViewmodel) {
            setTutorialsMorViewmodel((TutorialsMoreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTutorialsMorViewmodel(TutorialsMoreViewModel viewModel) {
        mTutorialsMorViewmodel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
