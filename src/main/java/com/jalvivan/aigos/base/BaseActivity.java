/*
 * Base for data-bound activities. onCreate inflates the layout from getLayoutId, sets up the
 * status bar, gets the view model from bindViewModel and binds it under the id from setVariableId.
 * It then hooks the loading dialog to the view model's show and dismiss events before handing over
 * to onViewCreate. Subclasses supply the three abstract methods and may override onViewCreate.
 */
package com.jalvivan.aigos.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvivan.aigos.util.LoadProgressDialog;

public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {


    private String TAG = "Baseactivty";

    protected VM mViewModel;
    protected DB mBinding;
    private ImmersionBar mImmersionBar;
    private LoadProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData used in the layout follow this activity's lifecycle.
        mBinding.setLifecycleOwner(this);

        // statusBarConfig also registers a layout listener whose callbacks come on layout passes
        // after onCreate has set mViewModel.
        statusBarConfig().init();
        // The view model must be assigned before initLoadingEvent runs, since that method reads
        // mViewModel.
        mViewModel = bindViewModel();
        mBinding.setVariable(setVariableId(), mViewModel);
        initLoadingEvent();
        onViewCreate(savedInstanceState);
    }

    protected ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //键盘是否可弹出
        // This lambda runs on every global layout of the window; nothing in this class removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> initLoadingEvent());
        return mImmersionBar;
    }

    private void initLoadingEvent() {
        // Called again on each layout pass: the observers are added once only.
        if (mViewModel.getLoadingLiveData().getShowDialog().hasObservers()) return;
        mViewModel.getLoadingLiveData().getShowDialog().observe(this, message -> {
            // The dialog is created on the first show and reused after that. The event's message
            // is not shown, because the dialog text is fixed here.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadProgressDialog(this, "登录中……");
            }
            mLoadingDialog.show();
        });
        mViewModel.getLoadingLiveData().getDismissDialog().observe(this, dismiss -> {
            // A dismiss that arrives before any show finds no dialog and does nothing.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        });

    }

    /*方法控制区*/

    //获取布局id
    protected abstract int getLayoutId();

    //绑定viewmodel
    protected abstract VM bindViewModel();

    protected abstract int setVariableId();

    /**
     * Runs last in onCreate, once the binding and the view model are ready.
     */
    protected void onViewCreate(Bundle savedInstanceState) {
        /*供子类重写方法的调用*/
    }
};
