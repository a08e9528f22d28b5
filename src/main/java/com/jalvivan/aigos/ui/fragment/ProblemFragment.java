/*
 * Inflates the problems tab, binds its view model and shows its entries in a three-column grid.
 * The observer is set up before the request starts, and each result replaces the adapter's data. A
 * tapped entry starts VideoActivity and then posts the entry on LiveEventBus.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.adapter.ProblemAdapter;
import com.jalvivan.aigos.databinding.ProblemFragmentBinding;
import com.jalvivan.aigos.ui.activity.VideoActivity;
import com.jalvivan.aigos.viewmodel.ProblemViewModel;

/**
 * Problems tab: a grid of the type-281 entries; an entry opens the video screen.
 */
public class ProblemFragment extends Fragment {
    private ProblemFragmentBinding mBinding;
    private ProblemViewModel mViewModel;
    private ProblemAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.problem_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ProblemViewModel.class);
        mBinding.setVariable(BR.ProblemViewmodel, mViewModel);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        mAdapter = new ProblemAdapter();
        // Three entries per row.
        mBinding.recyclerViewProblem.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.recyclerViewProblem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(price -> {
            startActivity(new Intent(getActivity(), VideoActivity.class));
            // The activity is started first, then the entry is posted for it, the same as in the
            // news list.
            LiveEventBus.get(PieceBean.Price.class).post(price);
        });
        // Each emission replaces the whole grid with that result's entries.
        mViewModel.mPieceBean.observe(getViewLifecycleOwner(), pieceBean -> mAdapter.setData(pieceBean.getPrice()));
        // Runs after the observer is registered, so the first result is shown.
        mViewModel.problemStarted();
    }
}
