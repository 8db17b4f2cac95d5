/*
 * Screen that shows a fixed books web page in a WebView below a toolbar with a title and a back
 * icon. onCreate binds the views through ButterKnife, applies the WebView settings and then loads
 * the page. The inner client keeps link navigation inside this WebView and calls
 * Generic.getCreateDialog with 1 when a page starts and with 0 when it finishes. Each method
 * catches any Exception and only prints its stack trace, so a failure leaves the screen partly set
 * up instead of crashing.
 */
package com.dalvenix.strawberry.java_package.NCERTBook;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.mainMenu.MainMenu;

public class ActivityNCERTBookWebView extends AppCompatActivity {

    Context context = this;

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    @BindView(R.id.wv_url)
    WebView wv_url;

    @BindView(R.id.toolbar_add2)
    View view;

    @BindView(R.id.logo)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_website);
            // Binding has to follow setContentView, because the views are looked up in the
            // inflated layout.
            ButterKnife.bind(this);
            /** Toolbar title set here */
            main_toolbar_title2.setText("NCERT Books");
            view.setVisibility(View.GONE);

            // Settings are applied before the first load so that the first page already uses them.
            setWebView();
            setWebViewURL("https://www.ncertbooks.guru/ncert-books-pdf/");

            back.setImageResource(R.drawable.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Passes 19 to MainMenu.getPositionFromMID each time the screen comes to the
            // foreground, including when the user returns from another screen.
            MainMenu.getPositionFromMID(19);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWebView() {
        try {
            // Without a WebViewClient the WebView would hand link clicks to another app instead of
            // loading them here.
            wv_url.setWebViewClient(new myWebClient());
            wv_url.getSettings().setJavaScriptEnabled(true);
            // Overview mode together with the wide viewport opens a page zoomed out to fit the
            // screen width.
            wv_url.getSettings().setLoadWithOverviewMode(true);

            wv_url.getSettings().setUseWideViewPort(true);

            // Turns on pinch zoom and also shows the on-screen zoom buttons.
            wv_url.getSettings().setDisplayZoomControls(true);
            wv_url.getSettings().setBuiltInZoomControls(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setWebViewURL(String url_str){
        try {
            // A null or empty URL is ignored and the view stays as it is.
            if (url_str!=null && !url_str.equals("")){
                wv_url.loadUrl(url_str);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private class myWebClient extends WebViewClient
    {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including redirects and clicked links, not only the
                // first load.
                Generic.getCreateDialog(1,ActivityNCERTBookWebView.this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try {
                // Loading the URL here and returning true keeps the navigation in this WebView,
                // and if loadUrl throws, returning false lets the WebView handle the URL itself.
                view.loadUrl(url);
                return true;
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                super.onPageFinished(view, url);
                Generic.getCreateDialog(0,ActivityNCERTBookWebView.this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The back icon and the system back key both end here and close the screen, without
            // stepping back through the WebView history.
            super.onBackPressed();
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
