/*
 * Inflates the mine tab and binds a view model scoped to the fragment. The about entry opens
 * AboutActivity directly; the agreement entry only asks the view model for the privacy URL.
 * UserAgreementActivity is started with that URL as extra "url" each time privacyUrl emits.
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
import com.jalvivan.aigos.databinding.MineFragmentBinding;
import com.jalvivan.aigos.ui.activity.AboutActivity;
import com.jalvivan.aigos.ui.activity.UserAgreementActivity;
import com.jalvivan.aigos.viewmodel.MineViewModel;

/**
 * Mine tab: about screen and user agreement.
 */
public class MineFragment extends Fragment {
    private MineFragmentBinding mBinding;
    private MineViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.mine_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model survives view re-creation while the fragment
        // lives.
        mViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        mBinding.setVariable(BR.mineViewmodel, mViewModel);
        // Bindings follow the view's lifecycle, not the fragment's, so they stop with the view.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        mBinding.tvAbout.setOnClickListener(v -> startActivity(new Intent(getActivity(), AboutActivity.class)));
        // Nothing opens here; the agreement screen starts once the view model publishes the URL.
        mBinding.tvAgreement.setOnClickListener(v -> mViewModel.getPrivacy());
        // Every emission starts a new agreement screen.
        mViewModel.privacyUrl.observe(getViewLifecycleOwner(), url -> {
            Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }
}
