/*
 * Shared base for the library screens. onCreate sets the library layout, binds views, parses the
 * library submenu JSON stored in preferences, wires the footer and main menu, and configures the
 * list and the web view. The speed dial's main button either opens the ISBN scanner directly, when
 * the ISBN_SESSION preference is true, or first runs LocalAuthHelper. That helper's success
 * callback then opens the scanner, and onDestroy resets the flag. Link taps in the web view show a
 * shared progress dialog that is hidden when the page finishes loading. Results and book lists
 * live in static fields, so every library activity in the process sees the same data.
 */
package com.dalvenix.strawberry.java_package.library;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.library.adapter.AdapterSchoolLibraryLatestBook;
import com.dalvenix.strawberry.java_package.library.adapter.AdapterSchoolLibraryMyAccount;
import com.dalvenix.strawberry.java_package.library.isbnScanner.ISBNScanActivity;
import com.dalvenix.strawberry.java_package.library.isbnScanner.LocalAuthHelper;
import com.dalvenix.strawberry.java_package.library.model.ModelMainLibrary;
import com.dalvenix.strawberry.java_package.library.model.bookDetail.ModelBookDTL;
import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelLatestBook;
import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelMyAccount;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Abstract, so concrete screens supply the InterfaceLibrary callbacks this class leaves out, such
 * as the list, search and tab click handlers.
 */
public abstract class BaseActivityLibrary extends AppCompatActivity implements InterfaceLibrary, LocalAuthHelper.LocalAuthListener {
    /**
     * Static, so these hold one copy for all library activities and keep their contents after an
     * activity is destroyed.
     */
    public static ModelMainLibrary<ModelLatestBook> modelMainLibraryList = new ModelMainLibrary<>();
    public static ModelMainLibrary<ModelBookDTL> modelMainBookDetail = new ModelMainLibrary<>();
    public static ModelMainLibrary<ModelBookDTL> modelMainSearchBook = new ModelMainLibrary<>();
    public static ArrayList<ModelLatestBook> modelLatestBookArrayList = new ArrayList<>();
    public static ArrayList<ModelMyAccount> modelMyAccountArrayList = new ArrayList<>();
    public static ArrayList<ModelBookDTL> modelBookDTLArrayList = new ArrayList<>();
    public SpeedDialView mSpeedDialView;
    TextView name_user, tv_no_record;
    TextView main_toolbar_title2;
    ImageView iv_searchicon;
    LinearLayout ll_item_library;
    TextView tv_school_library;
    LinearLayout linear2;
    RelativeLayout rl_school_library;
    RelativeLayout rl_mega_ebook;
    TextView tv_mega_ebook;
    LinearLayout ll_tab_sb_ma;
    RecyclerView rv_school_library;
    WebView wv_mega_ebook;
    CircleImageView profile_image;
    CustomTextView ctv_latest_book;
    CustomTextView ctv_my_account;
    Menu menu;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Both adapters are built during field initialisation, before onCreate. The two
     * setAdapterToRview methods switch rv_school_library between them.
     */
    AdapterSchoolLibraryLatestBook adapterSchoolLibraryLatestBook = new AdapterSchoolLibraryLatestBook(this);
    AdapterSchoolLibraryMyAccount adapterSchoolLibraryMyAccount = new AdapterSchoolLibraryMyAccount(this);
    private ProgressDialog mProgressDialog;
    private Context context = this;
    private LocalAuthHelper authHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, because the binding looks up every view from the
        // window's decor view.
        setView(R.layout.activity_library);

        // bind views
        ButterKnife.bind(this);
        String menuJson = PreferenceUtils.getString("librarySubmenu", context);

        Gson gson = new Gson();
        // Gson returns null for null or empty JSON, so menu is null when no submenu was stored.
        menu = gson.fromJson(menuJson, Menu.class);
        // This relies on the bind call above having assigned iv_searchicon.
        iv_searchicon.setVisibility(View.VISIBLE);
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        // The same value 7 is passed to MainMenu.getPositionFromMID in onResume.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 7);

        setRecyclerView();
        setWebView();
        // The helper has to exist before any speed dial press, and before onActivityResult
        // forwards results to it.
        authHelper = new LocalAuthHelper(this, this);
        this.main_toolbar_title2.setText("e-Library");

        mSpeedDialView = (SpeedDialView) findViewById(R.id.speedDial);
        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public void onToggleChanged(boolean isOpen) {

            }

            @Override
            public boolean onMainActionSelected() {
                // startISBN sets this flag and onDestroy clears it. Within one activity's
                // lifetime, later presses therefore skip authentication.
                boolean isISBNStart = PreferenceUtils.getBoolean("ISBN_SESSION", BaseActivityLibrary.this);
                if(isISBNStart)
                    startISBN();
                else
                authHelper.startAuth();
                return true;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, and the reference is dropped so a
        // late call finds no stale dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        super.onDestroy();
        // The flag is reset on every destroy, so the next library screen asks for authentication
        // again.
        PreferenceUtils.setBoolean("ISBN_SESSION", false);
    }

    /**
     * Called by the binding's click listener on the search icon.
     */
    public void searchOnClick() {
        startActivity(new Intent(BaseActivityLibrary.this, ActivitySearchLibrary.class));
    }
    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(7);
    }
    @Override
    public void setView(int layout) {
        // A layout id of 0 leaves the content view unchanged.
        if (layout != 0)
            setContentView(layout);
    }

    @Override
    public void setAdapterToRviewSLLatestBook() {
        rv_school_library.setAdapter(adapterSchoolLibraryLatestBook);
    }

    @Override
    public void setAdapterToRviewSLMyAccount() {
        rv_school_library.setAdapter(adapterSchoolLibraryMyAccount);
    }

    @Override
    public void setRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_school_library.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setWebView() {
        // Enables JavaScript, scales pages to fit the screen width, and allows pinch zoom with
        // on-screen zoom controls.
        wv_mega_ebook.getSettings().setJavaScriptEnabled(true);
        wv_mega_ebook.getSettings().setLoadWithOverviewMode(true);
        wv_mega_ebook.getSettings().setUseWideViewPort(true);
        wv_mega_ebook.getSettings().setDisplayZoomControls(true);
        wv_mega_ebook.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void setWebViewURL(String url) {
        // A null or empty URL leaves the web view as it is. The client is attached in the same
        // call that starts loading.
        if (url != null && !url.equals("")) {
            wv_mega_ebook.loadUrl(url);
            wv_mega_ebook.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A tapped link shows the loading dialog and loads in this same web view.
                    // Returning true stops the default handling from running as well.
                    showLoadingDialog();
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // This also fires for the first page, which showed no dialog; in that case
                    // hideLoadingDialog finds nothing showing and does nothing.
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * The LocalAuthHelper success callback opens the scanner.
     */
    @Override
    public void success(String message) {
        startISBN();
    }

    private void startISBN(){
        // The flag is set before launching, so later speed dial presses skip authentication.
        PreferenceUtils.setBoolean("ISBN_SESSION", true);
        startActivity(new Intent(BaseActivityLibrary.this, ISBNScanActivity.class));
    }

    @Override
    public void error(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to authHelper, whatever its request code.
        authHelper.setResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the soft keyboard. The event is still dispatched
        // as usual afterwards.
        if (BaseActivityLibrary.this.getCurrentFocus() != null) {
            InputMethodManager mgr =
                    (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

            if (mgr != null)
                mgr.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void showLoadingDialog() {
        // Nothing is shown while the activity is finishing or destroyed.
        if (isDestroyingActivity()) {
            return;
        }

        if (mProgressDialog == null) {
            // The dialog is built lazily and reused. setContentView comes after show, so the
            // custom layout replaces the view ProgressDialog builds when it is first shown.
            mProgressDialog = new ProgressDialog(this, R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.dialog_lollipop_progress);
        }

        // An existing dialog that was hidden is shown again.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }

    public boolean isShowingProgressDialog(){
        return (mProgressDialog != null && mProgressDialog.isShowing());
    }

    public void hideLoadingDialog() {
        if (isDestroyingActivity()) {
            return;
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // The dialog is dropped after dismissing, so the next show builds a new one.
            mProgressDialog = null;
        }
    }

    public boolean isDestroyingActivity() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices only isFinishing
        // is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        } else {
            return isFinishing();
        }
    }
}
