/*
 * Gives every screen a fixed start-up order and a set of shared helpers. onCreate sets the layout
 * from getLayoutId() and then calls initView(), initListener() and bindDataWithUi() in that order.
 * Screens that want the toolbar call initCustomToolbar() and shape it through setToolbarName(),
 * showToolbar() and onToolbarRightClick(). One loading dialog is kept in mProgressDialog and
 * shared by showLoadingDialog and hideLoadingDialog. The remaining methods wrap snackbars, network
 * and permission checks, the soft keyboard, an input filter, byte reading, fragment transactions
 * and bold text.
 */
package com.dalvenix.strawberry.java_package.askForSearch.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvenix.strawberry.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), then runs initView(),
 * initListener() and bindDataWithUi(). Also holds the toolbar, loading dialog, snackbar,
 * network, permission and keyboard helpers the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first show and set back to null on hide, so each show after a hide builds a
     * new dialog.
     */
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void bindDataWithUi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first because initView() finds its views in it; listeners are then
        // attached before bindDataWithUi() fills those views.
        setContentView(getLayoutId());
        initView();
        initListener();
        bindDataWithUi();
    }

    // ---- toolbar

    // Title shown by initCustomToolbar().
    public String setToolbarName() {
        return "";
    }

    // Whether initCustomToolbar() shows the toolbar.
    public boolean showToolbar() {
        return true;
    }

    // Tap on the toolbar's right action (R.id.toolbar_right).
    protected void onToolbarRightClick() {
    }

    // The layout's R.id.toolbar as the action bar, titled setToolbarName(), with an up arrow.
    protected void initCustomToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Layouts without an R.id.toolbar skip the whole toolbar setup.
        if (toolbar == null) return;
        toolbar.setVisibility(showToolbar() ? View.VISIBLE : View.GONE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(setToolbarName());
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        View right = findViewById(R.id.toolbar_right);
        if (right != null) {
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolbarRightClick();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initCustomToolbar() arrives as android.R.id.home and closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- loading dialog

    public void showLoadingDialog() {
        // Calls that arrive while the activity is finishing or destroyed do nothing, since its
        // window can no longer host a dialog.
        if (isDestroyingActivity()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            // The layout goes in after show(): the first show installs the dialog's own content.
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.dialog_lollipop_progress);
        }
        // Repeated shows reuse the dialog that is already up instead of stacking another.
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (isDestroyingActivity()) return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // The field is cleared only after an actual dismiss; a dialog that exists but is not
            // showing stays in the field.
            mProgressDialog = null;
        }
    }

    private boolean isDestroyingActivity() {
        // isDestroyed() exists only from API 17, so older devices check isFinishing() alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        }
        return isFinishing();
    }

    // ---- messages and network

    public void showSnackBar(Context context, String msg) {
        // A non-Activity context falls back to this screen, so the snackbar always attaches to an
        // activity's content view.
        Activity activity = context instanceof Activity ? (Activity) context : this;
        Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false when there is no connectivity service, no active network, or an active
        // network that is not connected.
        return info != null && info.isConnected();
    }

    // ---- permissions

    // True when all are granted; otherwise asks for the missing ones under reqCode.
    public boolean checkPermission(String[] permissions, int reqCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // For example, with two permissions of which one is granted, only the other is requested
        // and false is returned; the user's answer comes later in onRequestPermissionsResult with
        // reqCode. An empty array returns true without any request.
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), reqCode);
        return false;
    }

    public boolean isStoragePermission() {
        // Request code 1 is what onRequestPermissionsResult sees for this request.
        return checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    // ---- keyboard and input

    public void hideSoftInputKeyboard() {
        // With nothing focused, the decor view still provides a window token for hiding the
        // keyboard.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInputKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling it while the keyboard is up hides
        // it.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // Lets through letters, digits and spaces only.
    public InputFilter getEditTextFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Returning null tells the framework to keep the typed text unchanged; otherwise
                // only the kept characters go in as a plain string, so typing "ab!c" enters "abc".
                return changed ? kept.toString() : null;
            }
        };
    }

    // ---- files

    // Bytes of the content at uri; empty when it cannot be read.
    public byte[] uriToByte(Uri uri) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream. A null stream from the resolver skips the loop. An
        // IOException, including a missing file, is logged, and the method returns whatever bytes
        // were read before it, often none.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    // Bytes of the stream, read to its end.
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- fragments

    public void addFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    public void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment);
        // The back-stack entry is named by the fragment's simple class name.
        if (addToBackStack) transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    // ---- text

    // The whole text in bold.
    public SpannableString setBold(String text) {
        // A null text becomes an empty span instead of failing.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // full, with its first label.length() characters in bold.
    public SpannableString setBold(String label, String full) {
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(full)) {
            SpannableString spannable = new SpannableString(full);
            // For example, label "Name: " and full "Name: Ann" bolds the first six characters;
            // Math.min keeps the span inside full when the label is longer.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(label.length(), full.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return spannable;
        }
        // An empty label returns full with no bold.
        return SpannableString.valueOf(full);
    }
}
