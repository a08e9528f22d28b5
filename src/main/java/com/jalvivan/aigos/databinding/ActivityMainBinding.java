/*
 * Provides the binding base for the main screen. It exposes the view pager and four tab labels,
 * found by id in the root at construction, plus a MainViewModel slot that subclasses fill through
 * setViewModel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final TextView tabHome;
    public final TextView tabPlay;
    public final TextView tabProblem;
    public final TextView tabMine;
    protected MainViewModel mViewModel;

    protected ActivityMainBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        viewPager = root.findViewById(R.id.view_pager);
        tabHome = root.findViewById(R.id.tab_home);
        tabPlay = root.findViewById(R.id.tab_play);
        tabProblem = root.findViewById(R.id.tab_problem);
        tabMine = root.findViewById(R.id.tab_mine);
    }

    /**
     * The concrete binding calls this from setVariable when the id is BR.viewModel; it only stores
     * the model.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
