/*
 * Base for fragments that splits setup into three abstract steps, which init() runs in a fixed
 * order: views, then listeners, then data binding. It also keeps one lazily built, non-cancelable
 * loading dialog per fragment.
 */
package com.dalvenix.strawberry.common;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalvenix.strawberry.R;

/**
 * Base of the fragments: after inflating, onCreateView calls init(), which runs initView(),
 * initListener() and bindDataWithUi(). Also holds a loading dialog.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void bindDataWithUi();

    protected void init() {
        initView();
        initListener();
        bindDataWithUi();
    }

    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // The dialog is built once. setContentView runs after show() so that ProgressDialog's own
        // layout, installed on first show, does not replace the custom one.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity, R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.dialog_lollipop_progress);
        }
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Dropping the reference means the next showLoadingDialog builds a new dialog on whatever
        // activity the fragment is attached to at that time.
        mProgressDialog = null;
    }
}
