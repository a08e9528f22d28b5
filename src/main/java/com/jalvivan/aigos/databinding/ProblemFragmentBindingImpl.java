/*
 * Provides the concrete problem-fragment binding. It stores the ProblemViewModel it receives but
 * has no dirty flags and an empty executeBindings, so the list's contents are not set through this
 * binding.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.viewmodel.ProblemViewModel;

public class ProblemFragmentBindingImpl extends ProblemFragmentBinding {

    public ProblemFragmentBindingImpl(DataBindingComponent component, View root) {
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
        // Only BR.ProblemViewmodel is accepted; any other id returns false, and a value of another
        // type throws ClassCastException at the cast.
        if (variableId == BR.ProblemViewmodel) {
            setProblemViewmodel((ProblemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setProblemViewmodel(ProblemViewModel problemViewmodel) {
        mProblemViewmodel = problemViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
