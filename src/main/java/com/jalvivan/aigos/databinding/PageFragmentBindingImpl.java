/*
 * Shows nine PageViewModel LiveData strings in nine text views, three for each of the advanced,
 * classic and base sections. Changes are tracked in a bit mask. Setting the model or any LiveData
 * emitting sets a bit and requests a rebind; executeBindings then takes and clears the mask,
 * registers each LiveData again and copies its value into its view. The order of the ids array and
 * the LiveData array must match, since index i pairs view i with local field i.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.PageViewModel;

public class PageFragmentBindingImpl extends PageFragmentBinding {
    private final TextView[] mTexts;
    // bits 0-8: a LiveData changed, bit 9: variable changed, bit 10: invalidate all
    private long mDirtyFlags = -1;

    public PageFragmentBindingImpl(DataBindingComponent component, View root) {
        // Nine local fields, one per LiveData, so updateLiveDataRegistration can use ids 0 to 8.
        super(component, root, 9);
        int[] ids = {R.id.tv_advanced_name, R.id.tv_advanced_desc, R.id.tv_advanced_hot,
                R.id.tv_classic_name, R.id.tv_classic_desc, R.id.tv_classic_hot,
                R.id.tv_base_name, R.id.tv_base_desc, R.id.tv_base_hot};
        mTexts = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            mTexts[i] = root.findViewById(ids[i]);
        }
        root.setTag(null);
        setRootTag(root);
        // Forces a first pass so every text is written, cleared if no model is set yet, right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it. Any set bit is enough, because
            // executeBindings rebinds all nine views whenever the mask is non-zero.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.pageViewModel) {
            setPageViewModel((PageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPageViewModel(PageViewModel pageViewModel) {
        mPageViewModel = pageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes of the nine local fields count. For field 3, bit 1L << 3 = 0x8
        // is set, and returning true makes the framework request a rebind.
        if (localFieldId < 9 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The mask is swapped out under the lock, so a change arriving during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirty == 0) {
            return;
        }
        PageViewModel vm = mPageViewModel;
        // With no model, an array of nine nulls both drops the earlier LiveData registrations and
        // clears every text.
        LiveData<?>[] data = vm == null ? new LiveData<?>[9] : new LiveData<?>[]{
                vm.advancedResult, vm.advancedWeilayout, vm.advancedHot,
                vm.classicGameResult, vm.classicGameWeilayout, vm.classicGameHot,
                vm.baseResult, vm.baseWeilayout, vm.baseHot};
        for (int i = 0; i < data.length; i++) {
            // Registering field i to this LiveData makes its later emissions call onFieldChange
            // with id i; passing null unregisters the field.
            updateLiveDataRegistration(i, data[i]);
            // The cast expects each LiveData to hold a String. A null LiveData or a null value
            // passes null to the text view.
            TextViewBindingAdapter.setText(mTexts[i], data[i] != null ? (String) data[i].getValue() : null);
        }
    }
}
