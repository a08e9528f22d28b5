/*
 * Builds the launcher: asks the view model to log in, fills the ViewPager from FragmentAdapter and
 * ties four tab views to its pages. Taps change the page, and page changes, whether from a tap or
 * a swipe, move the selected state, so only one tab is ever highlighted.
 */
package com.jalvivan.aigos.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.adapter.FragmentAdapter;
import com.jalvivan.aigos.base.BaseActivity;
import com.jalvivan.aigos.databinding.ActivityMainBinding;
import com.jalvivan.aigos.viewmodel.MainViewModel;

/**
 * Launcher: four tabs in a ViewPager, switched by the tab buttons below it.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Ordered by page index, so tab i shows page i.
     */
    private TextView[] mTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainViewModel bindViewModel() {
        return new ViewModelProvider.NewInstanceFactory().create(MainViewModel.class);
    }

    @Override
    protected int setVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onViewCreate(Bundle savedInstanceState) {
        mViewModel.requestLogin();
        mBinding.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        mTabs = new TextView[]{mBinding.tabHome, mBinding.tabPlay, mBinding.tabProblem, mBinding.tabMine};
        for (int i = 0; i < mTabs.length; i++) {
            int page = i;
            // A copy of i for each lambda; false switches pages without the scroll animation.
            mTabs[i].setOnClickListener(v -> mBinding.viewPager.setCurrentItem(page, false));
        }
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes also land here, so the highlight follows the page however it changed.
                selectTab(position);
            }
        });
        // Highlights the first tab at start, which no page change sets.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }
}
