/*
 * Shows, in a WebView, the page whose address the saved school record gives as its additional
 * mobile URL. onCreate binds the views, parses the school and user records stored as JSON in
 * preferences, sets up the footer and side menu, and only then calls setWebView. setWebView builds
 * the page URL from those parsed records.
 */
package com.dalvenix.strawberry.java_package.add_more_number;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMoreNumber extends AppCompatActivity {

    Context context = this;
    TextView main_toolbar_title2;
    CircleImageView profile_image;

    TextView name_user;
    WebView wv_url;
    private Root schoolInfo;
    private BoardLogo activeUserDetails;

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the same menu id 18 that onCreate gives setMainMenuForAll, each time the screen
        // returns to the front.
        MainMenu.getPositionFromMID(18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        // Fills the view fields through ActivityMoreNumber_ViewBinding; without it
        // main_toolbar_title2 below is null.
        ButterKnife.bind(this);
        main_toolbar_title2.setText("Additional Number");
        String json = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(json, Root.class);
        String json2 = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(json2, BoardLogo.class);
        // footerIndex from the launching Intent picks the footer entry, falling back to 6 when the
        // extra is absent.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 18);
        setWebView();
    }

    public void setWebView() {
        wv_url.getSettings().setJavaScriptEnabled(true);// enable javascript
        wv_url.getSettings().setLoadWithOverviewMode(true);
        wv_url.getSettings().setUseWideViewPort(true);
        wv_url.getSettings().setDisplayZoomControls(true);
        wv_url.getSettings().setBuiltInZoomControls(true);
        // The query carries the school code, the shared API key and the user id; if the saved user
        // record has no user details, this line throws NullPointerException.
        String webUrl = schoolInfo.getAdditionalMobileURL() + "?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        Log.v("okhttp", "" + schoolInfo.getAdditionalMobileURL());
        wv_url.loadUrl(webUrl);
        // Loading the link in the same view and returning true keeps every followed link inside
        // this WebView instead of handing it to another app.
        wv_url.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }


}
