/*
 * Provides the binding base for the problem fragment. It exposes the problem RecyclerView, found
 * by id in the root, and a ProblemViewModel slot filled through setProblemViewmodel.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.ProblemViewModel;

public abstract class ProblemFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerViewProblem;
    protected ProblemViewModel mProblemViewmodel;

    protected ProblemFragmentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        recyclerViewProblem = root.findViewById(R.id.recycler_view_problem);
    }

    public abstract void setProblemViewmodel(ProblemViewModel problemViewmodel);
}
