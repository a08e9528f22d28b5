/*
 * Base for data-bound fragments, doing in onCreate the same steps as the activity base: inflate
 * the binding, configure the status bar, bind the view model, hook the loading events, then call
 * onViewCreate. The binding is made once per fragment, and onCreateView returns its root. Show and
 * dismiss events go to the abstract showLoading and dismissDialog, so each subclass picks its own
 * dialog.
 */
package com.jalvivan.aigos.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {


    protected VM mViewModel;
    protected DB mBinding;
    private ImmersionBar mImmersionBar;
    /**
     * Kept in a field so onDestroy can remove this same listener object; a fresh lambda there
     * would not match it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = () -> initLoadingEvent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is this fragment's view (see onCreateView), so getActivity() must be
        // non-null in onCreate.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        mBinding.setLifecycleOwner(this);

        statusBarConfig().init();
        mViewModel = bindViewModel();
        mBinding.setVariable(setVariableId(), mViewModel);
        initLoadingEvent();
        onViewCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the same root on every call, and relies on onCreate having built the binding
        // first.
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Removes the listener that statusBarConfig added to the activity's window, so it stops
        // calling into this fragment once the fragment is destroyed.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDestroy();
    }

    protected ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //键盘是否可弹出
        // The listener sits on the host activity's window, so layout passes anywhere in that
        // window trigger it.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        return mImmersionBar;
    }

    private void initLoadingEvent() {
        // Called again on each layout pass: the observers are added once only.
        if (mViewModel.getLoadingLiveData().getShowDialog().hasObservers()) return;
        mViewModel.getLoadingLiveData().getShowDialog().observe(this, message -> {
            // The message from the view model is passed to the subclass unchanged.
            showLoading(message);
        });
        mViewModel.getLoadingLiveData().getDismissDialog().observe(this, dismiss -> {
            dismissDialog();
        });

    }
    /*方法控制区*/

    //获取布局id
    protected abstract int getLayoutId();

    //绑定viewmodel
    protected abstract VM bindViewModel();

    protected abstract int setVariableId();

    protected abstract void showLoading(String message);

    protected abstract void dismissDialog();

    protected void onViewCreate(Bundle savedInstanceState) {

        /*供子类重写方法的调用*/
    }

};
