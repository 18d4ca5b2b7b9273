/*
 * Gives screens optional EventBus registration tied to onCreate and onDestroy, a reused loading
 * dialog, toasts through ToastUtils, popup windows, and a main-thread Handler whose pending work
 * is dropped on destroy.
 */
package com.valletro.aphrodite.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.valletro.aphrodite.common.widget.AppPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class BaseCompatActivity extends AppCompatActivity {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a class without @Subscribe methods, so registration is
        // opt-in; the isRegistered check avoids registering twice.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps a showing dialog from outliving the window. Clearing the handler
        // stops posted runnables from touching a destroyed activity.
        hideLoading();
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Subscribers (@Subscribe methods) return true to be registered with EventBus while created. */
    public boolean needEventBus() {
        return false;
    }

    public void toast(int resId) {
        ToastUtils.show(resId);
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    public void showLoading(boolean cancelable) {
        // The dialog is made once and reused; later calls only change whether it can be cancelled
        // and show it again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.setCancelable(cancelable);
        // Showing a dialog on a finishing activity fails, so the call is skipped in that case.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public AppPopupWindow popup() {
        return new AppPopupWindow(this);
    }
}
