/*
 * Fills in what BaseLessonActivity needs for the beginner lesson screen: layout, binding variable
 * id and view model. Loading and showing the list and videos is left to the base class.
 */
package com.jalvivan.aigos.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.base.BaseLessonActivity;
import com.jalvivan.aigos.databinding.GettingStartedActivityBinding;
import com.jalvivan.aigos.viewmodel.GettingStartedViewModel;

/**
 * Beginner lessons: list type 277, first video cached in prefs "video".
 */
public class GettingStartedActivity extends BaseLessonActivity<GettingStartedActivityBinding, GettingStartedViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.getting_started_activity;
    }

    @Override
    protected int setVariableId() {
        return BR.startedViewmodel;
    }

    @Override
    protected GettingStartedViewModel bindViewModel() {
        // NewInstanceFactory builds a fresh view model on every call, without a ViewModelStore, so
        // it does not outlive the activity.
        return new ViewModelProvider.NewInstanceFactory().create(GettingStartedViewModel.class);
    }

    @Override
    protected void onViewCreate(Bundle savedInstanceState) {
        // The base class gets the title, the view model's list data and the prefs key; the list
        // request is started after it.
        initLesson("入门教程", mViewModel.mPieceBean, "video");
        mViewModel.videoGettingStarted();
    }
}
