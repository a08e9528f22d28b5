/*
 * Provides the binding base for the more-news screen. It holds the back image and a
 * RefreshRecyclerView, found by id in the root at construction, plus a MoreNewsZorModel slot that
 * subclasses fill.
 */
package com.jalvivan.aigos.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.lemon.view.RefreshRecyclerView;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.viewmodel.MoreNewsZorModel;

public abstract class MoreNewsZorActivityBinding extends ViewDataBinding {
    public final ImageView imageBackZx;
    public final RefreshRecyclerView recyclerViewMoreZx;
    protected MoreNewsZorModel mMoreNewsZorViewmodel;

    protected MoreNewsZorActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        imageBackZx = root.findViewById(R.id.image_back_zx);
        // The list is a RefreshRecyclerView rather than a plain RecyclerView, so its adapter must
        // come from the same library.
        recyclerViewMoreZx = root.findViewById(R.id.recycler_view_more_zx);
    }

    public abstract void setMoreNewsZorViewmodel(MoreNewsZorModel viewModel);
}
