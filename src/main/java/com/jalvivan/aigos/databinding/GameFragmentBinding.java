/*
 * Provides the binding base for the game fragment. At construction it looks up the board view, six
 * text views and two progress bars by id in the root, and it holds a GameViewModel that subclasses
 * set. Each field is looked up once and never refreshed; findViewById leaves a field null if the
 * inflated layout has no view with that id.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.view.GoBoardView;
import com.jalvivan.aigos.viewmodel.GameViewModel;

public abstract class GameFragmentBinding extends ViewDataBinding {
    public final GoBoardView goBoardView;
    public final TextView textViewHhl;
    public final TextView textView11;
    public final TextView textView10;
    public final TextView imageView17;
    public final TextView imageView18;
    public final TextView imageView19;
    public final ProgressBar progressBarBlack;
    public final ProgressBar progressBarWhite;
    protected GameViewModel mGameViewmodel;

    protected GameFragmentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        goBoardView = root.findViewById(R.id.goBoardView);
        textViewHhl = root.findViewById(R.id.textViewHhl);
        textView11 = root.findViewById(R.id.textView11);
        textView10 = root.findViewById(R.id.textView10);
        imageView17 = root.findViewById(R.id.imageView17);
        imageView18 = root.findViewById(R.id.imageView18);
        imageView19 = root.findViewById(R.id.imageView19);
        // The two bars are kept apart by their black and white names, one per side.
        progressBarBlack = root.findViewById(R.id.progressBarBlack);
        progressBarWhite = root.findViewById(R.id.progressBarWhite);
    }

    public abstract void setGameViewmodel(GameViewModel viewModel);
}
