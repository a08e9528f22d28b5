/*
 * Provides the binding base for the mine fragment. It exposes the about and agreement text views,
 * found by id in the root, and a MineViewModel slot filled through setMineViewmodel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.MineViewModel;

public abstract class MineFragmentBinding extends ViewDataBinding {
    public final TextView tvAbout;
    public final TextView tvAgreement;
    protected MineViewModel mMineViewmodel;

    protected MineFragmentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        tvAbout = root.findViewById(R.id.tv_about);
        tvAgreement = root.findViewById(R.id.tv_agreement);
    }

    public abstract void setMineViewmodel(MineViewModel mineViewmodel);
}
