/*
 * Fills in what BaseLessonActivity needs for the match video screen: layout, binding variable id
 * and view model. Loading and showing the list and videos is left to the base class.
 */
package com.jalvivan.aigos.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.base.BaseLessonActivity;
import com.jalvivan.aigos.databinding.ExcitingEventActivityBinding;
import com.jalvivan.aigos.viewmodel.ExcitingEventViewModel;

/**
 * Match videos: list type 279, first video cached in prefs "exciting_video".
 */
public class ExcitingEventActivity extends BaseLessonActivity<ExcitingEventActivityBinding, ExcitingEventViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.exciting_event_activity;
    }

    @Override
    protected int setVariableId() {
        return BR.ExcitingEventViewmodel;
    }

    @Override
    protected ExcitingEventViewModel bindViewModel() {
        // NewInstanceFactory builds a fresh view model on every call, without a ViewModelStore, so
        // it does not outlive the activity.
        return new ViewModelProvider.NewInstanceFactory().create(ExcitingEventViewModel.class);
    }

    @Override
    protected void onViewCreate(Bundle savedInstanceState) {
        // The base class gets the title, the view model's list data and the prefs key; the list
        // request is started after it.
        initLesson("精彩赛事", mViewModel.mPieceBean, "exciting_video");
        mViewModel.videoExcitingEvent();
    }
}
