/*
 * Common base for the app's screens. onCreate sets the status bar mode and the enter animation,
 * runs initBeforeContent, inflates getLayoutId, binds views with ButterKnife and then calls init,
 * so subclasses supply only a layout and their setup. It also shows short-lived success and error
 * tips and a loading dialog through QMUITipDialog, keeping the latest of each in a field.
 * onDestroy unregisters from EventBus and cancels both dialogs.
 */
package com.solvavik.lveki.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.solvavik.lveki.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Latest tip shown by showErrorTip or showInfoTip, overwritten by each new tip.
     */
    private QMUITipDialog tipDialog;
    /**
     * Current loading dialog; showLoading and showLoadingNonCancelable replace it after closing
     * the old one.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Set to this in onCreate, so it is null before onCreate runs.
     */
    protected BaseActivity activity;
    protected Context context;

    /**
     * Return false to make onCreate call setStatusBarDarkMode instead of setStatusBarLightMode.
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * Runs in onCreate before setContentView, so overrides can set up the window before the layout
     * is inflated; the default does nothing.
     */
    protected void initBeforeContent() {
    }

    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after ButterKnife has bound the views, so bound fields are ready to
     * use here.
     */
    protected abstract void init();

    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses without checking isShowing and keeps the reference, which onDestroy cancels again
     * later.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        // Error and info tips share the tipDialog field; each closes the dialog it showed after
        // 1000 ms, even when a newer tip has taken the field.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showLoading(String text) {
        // A loading dialog still showing is closed first, so none is left without a reference.
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showLoadingNonCancelable(String text) {
        // A loading dialog still showing is closed first, so none is left without a reference.
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        // The only difference from showLoading is the false passed to create.
        loadingDialog = builder.create(false);
        loadingDialog.show();
    }

    protected void showInfoTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    /**
     * Hook reached from onActivityResult for request code 0x401; the default only prints a line.
     */
    protected void turnSystemPermissionBack(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so every finish of a subclass plays the back animations.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x401 reaches the hook; other results are left to the superclass.
        if(requestCode == 0x401){
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //各界面第一步 设置沉浸式状态栏
        if (isImmersiveEnabled()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        //进入时的动画过渡
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        //初始化前的动作
        initBeforeContent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Checked first, so subclasses that never registered pass through without an unregister
        // call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and cleared here, so neither stays attached to the destroyed
        // activity's window.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
