/*
 * Provides the binding base for the home page fragment. It finds four buttons and three more links
 * by id in the root, and holds the PageViewModel whose nine LiveData strings the concrete binding
 * shows. Subclasses must react to setPageViewModel by scheduling a rebind.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.PageViewModel;

public abstract class PageFragmentBinding extends ViewDataBinding {
    public final TextView btnStarted;
    public final TextView btnAdvanced;
    public final TextView btnEvent;
    public final TextView btnTutorials;
    public final TextView tvMoreAdvanced;
    public final TextView tvMoreClassic;
    public final TextView tvMoreBase;
    /**
     * The concrete binding reads this in executeBindings; while it is null, every bound text is
     * cleared.
     */
    protected PageViewModel mPageViewModel;

    protected PageFragmentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        btnStarted = root.findViewById(R.id.btn_started);
        btnAdvanced = root.findViewById(R.id.btn_advanced);
        btnEvent = root.findViewById(R.id.btn_event);
        btnTutorials = root.findViewById(R.id.btn_tutorials);
        tvMoreAdvanced = root.findViewById(R.id.tv_more_advanced);
        tvMoreClassic = root.findViewById(R.id.tv_more_classic);
        tvMoreBase = root.findViewById(R.id.tv_more_base);
    }

    public abstract void setPageViewModel(PageViewModel pageViewModel);
}
