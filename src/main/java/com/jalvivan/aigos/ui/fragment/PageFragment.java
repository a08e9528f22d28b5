/*
 * Inflates the home tab, binds its view model and starts loading three news sections at once. The
 * lesson buttons open their lesson screens with no extra. Each "more" link opens
 * MoreNewsZorActivity with an int extra "type" naming its section.
 */
package com.jalvivan.aigos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.databinding.PageFragmentBinding;
import com.jalvivan.aigos.ui.activity.AdvancedMasterActivity;
import com.jalvivan.aigos.ui.activity.ExcitingEventActivity;
import com.jalvivan.aigos.ui.activity.GettingStartedActivity;
import com.jalvivan.aigos.ui.activity.MoreNewsZorActivity;
import com.jalvivan.aigos.ui.activity.TutorialsMoreActivity;
import com.jalvivan.aigos.viewmodel.PageViewModel;

/**
 * Home tab: lesson buttons and the newest entry of each news section.
 */
public class PageFragment extends Fragment {
    private PageFragmentBinding mBinding;
    private PageViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.page_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        mBinding.setVariable(BR.pageViewModel, mViewModel);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // All three section requests run each time the view is created, including after it returns
        // from the back stack.
        mViewModel.advanced();
        mViewModel.classicGame();
        mViewModel.basicKnowledge();

        // 0 adds no extra; the lesson screens take none.
        mBinding.btnStarted.setOnClickListener(v -> open(GettingStartedActivity.class, 0));
        mBinding.btnAdvanced.setOnClickListener(v -> open(AdvancedMasterActivity.class, 0));
        mBinding.btnEvent.setOnClickListener(v -> open(ExcitingEventActivity.class, 0));
        mBinding.btnTutorials.setOnClickListener(v -> open(TutorialsMoreActivity.class, 0));
        // 171, 172 and 173 pick the advanced, classic and basic sections for MoreNewsZorActivity.
        mBinding.tvMoreAdvanced.setOnClickListener(v -> open(MoreNewsZorActivity.class, 171));
        mBinding.tvMoreClassic.setOnClickListener(v -> open(MoreNewsZorActivity.class, 172));
        mBinding.tvMoreBase.setOnClickListener(v -> open(MoreNewsZorActivity.class, 173));
    }

    private void open(Class<?> cls, int type) {
        Intent intent = new Intent(getActivity(), cls);
        // 0 means no extra; MoreNewsZorActivity then reads its default, also 0.
        if (type != 0) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
    }
}
