/*
 * Shows the school's fee report page in a WebView under a toolbar titled Fee Report. On creation
 * it binds views with ButterKnife and decodes the stored school details to get the report address.
 * It then sets up the shared footer and side menu, configures the WebView and loads the address
 * with the app user's name and password as query parameters. Links followed in the page stay in
 * the same WebView, and Back walks that history before leaving the activity.
 */
package com.dalvenix.strawberry.java_package.fee_report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityFeeReport extends AppCompatActivity {
    Context context=this;

    @BindView(R.id.main_toolbar_title2) TextView main_toolbar_title2;
    @BindView(R.id.profile_image) CircleImageView profile_image;
    @BindView(R.id.name_user) TextView name_user;
    @BindView(R.id.wv_url) WebView wv_url;
    Root schoolInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound below, because ButterKnife.bind requires each of
        // those views.
        setContentView(R.layout.activity_website);

        ButterKnife.bind(this);

        main_toolbar_title2.setText("Fee Report");
        // Precondition: the schoolDetails entry must hold the school's JSON, because schoolInfo is
        // dereferenced below with no null check.
        String userSchDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(userSchDetails, Root.class);

        // footerIndex defaults to 6 when the launching intent leaves it out.
        new FooterClickEvent(context,ActivityFeeReport.this,getIntent().getIntExtra("footerIndex",6));
        // -1 marks no side-menu entry as current, the same value onResume passes again.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context,(RecyclerView)findViewById(R.id.menu_recyclerview),-1);
        setWebView();

        setWebViewURL(schoolInfo.getFeeReportURL()+"?usr="+ ConstantsResUserVar.USER_NAME_APP_USER+"&psw="+ConstantsResUserVar.USER_PASSWORD_APP_USER);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView() {
        // Fits the page width to the screen through overview mode and a wide viewport, and turns
        // on JavaScript plus pinch and on-screen zoom controls.
        wv_url.getSettings().setJavaScriptEnabled(true);
        wv_url.getSettings().setLoadWithOverviewMode(true);
        wv_url.getSettings().setUseWideViewPort(true);
        wv_url.getSettings().setDisplayZoomControls(true);
        wv_url.getSettings().setBuiltInZoomControls(true);

    }

    public void setWebViewURL(String url) {
        // A null or empty address leaves the WebView blank and installs no client.
        if (url != null && !url.equals("")) {
            wv_url.loadUrl(url);
            // Loading each followed link in this view and returning true keeps navigation in the
            // WebView, which builds the history that onBackPressed walks.
            wv_url.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (wv_url.canGoBack()) {
            wv_url.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
