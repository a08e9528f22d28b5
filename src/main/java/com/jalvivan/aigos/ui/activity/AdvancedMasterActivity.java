/*
 * Fills in what BaseLessonActivity needs for the advanced lesson screen: layout, binding variable
 * id and view model. Loading and showing the list and videos is left to the base class.
 */
package com.jalvivan.aigos.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.base.BaseLessonActivity;
import com.jalvivan.aigos.databinding.AdvancedMasterActivityBinding;
import com.jalvivan.aigos.viewmodel.AdvancedMasterViewModel;

/**
 * Advanced lessons: list type 278, first video cached in prefs "advan_video".
 */
public class AdvancedMasterActivity extends BaseLessonActivity<AdvancedMasterActivityBinding, AdvancedMasterViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.advanced_master_activity;
    }

    @Override
    protected int setVariableId() {
        return BR.AdvancedMasterViewmodel;
    }

    @Override
    protected AdvancedMasterViewModel bindViewModel() {
        // NewInstanceFactory builds a fresh view model on every call, without a ViewModelStore, so
        // it does not outlive the activity.
        return new ViewModelProvider.NewInstanceFactory().create(AdvancedMasterViewModel.class);
    }

    @Override
    protected void onViewCreate(Bundle savedInstanceState) {
        // The base class gets the title, the view model's list data and the prefs key; the list
        // request is started after it.
        initLesson("高手进阶", mViewModel.mPieceBean, "advan_video");
        mViewModel.videoAdvancedMaster();
    }
}
