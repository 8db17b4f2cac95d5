/*
 * Shows a report card document inside a WebView by putting a stored file address after the Google
 * Docs viewer prefix, lets the user switch between front and back pages, and downloads the file
 * being shown. Addresses and target file names are read from PreferenceUtils keys; webview_url and
 * dest_file_path hold whichever side is on screen, and the download reads both. onCreate binds
 * views, database tables and listeners in a fixed order, then loads the front page under a
 * blocking progress dialog that the WebViewClient dismisses when a page finishes. The download
 * icon shows a separate loading dialog and streams the raw file, not the viewer page, to external
 * storage on a background thread.
 */
package com.dalvenix.strawberry.java_package.reportCard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.board.MenuListModel;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.dalvenix.strawberry.model_class.verifySchool.Root;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ReportCard_Webview extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rel, rel_main1, rel_main2;
    private TextView name_user, main_toolbar_title2, text22, text23,done;
    ArrayList<MenuListModel> menu_arraylist;
    private CircleImageView profile_image;
    private CircleImageView userimg;
    private RelativeLayout parent_co;
    private ImageView toprightIcon,back;
    private WebView webView;
    private String webview_url,module_webview;
    private ProgressDialog progDailog;
    Activity activity;
    private DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    private ArrayList<UserDTL2> user_latest_details;
    private Context context=this;
    School_info_db school_info_db;
    private ArrayList<Root> school_details;
    int totalsize;
    ArrayList<Menu> menu_arraylist_moduleid;
    /**
     * Viewer prefix; the file address is appended as is, with no URL encoding, right after url=.
     */
    String GoogleDocs="http://docs.google.com/gview?embedded=true&url=";
    /**
     * Name of the file created inside the download folder; each tab sets it together with
     * webview_url.
     */
    String dest_file_path="";
    /**
     * Running byte count and percentage, updated by downloadFile on the download thread.
     */
    int downloadedSize = 0;
    float per = 0;
    /**
     * Id passed to showDialog and dismissDialog and matched in onCreateDialog to build the loading
     * dialog.
     */
    public static final int DIALOG_LOADING =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_report);
        // Order matters: setId binds the views that initialize and initialiProcess use, and
        // initialize assigns the database tables and menu list that initialiProcess reads.
        setId();
        initialize();
        initialiProcess();
        setOnClickListener();

        activity=this;
         // Not cancelable, so it stays up until onPageFinished in the client below dismisses it.
         progDailog = new ProgressDialog(this);
            progDailog.setMessage("Please Wait...");
            progDailog.setCancelable(false);
            progDailog.show();


        // JavaScript is on for the viewer page; overview mode with a wide viewport fits the
        // document to the screen width, and pinch and on-screen zoom are both allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        main_toolbar_title2.setText(getResources().getString(R.string.reportCard));
        webview_url= PreferenceUtils.getString("webview_url",context);

            // With no stored address nothing is loaded; given a stored address A, the WebView
            // opens GoogleDocs followed by A, so the viewer fetches and renders A.
            if(webview_url!=null){
                webView.loadUrl(GoogleDocs+webview_url);
            }


        // Front side file name, paired with the front address loaded above, so a download before
        // any tab click saves the front file.
        dest_file_path= PreferenceUtils.getString("destination_path",context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the document show the progress dialog again and load in
                // this same WebView; returning true tells the WebView the app has handled the
                // navigation itself.
                progDailog.show();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for every finished page, including those started by the override above,
                // closing the dialog each time.
                progDailog.dismiss();
            }
        });

    }
    private void setOnClickListener() {
        toprightIcon.setOnClickListener(this);
        text23.setOnClickListener(this);
        text22.setOnClickListener(this);
        back.setOnClickListener(this);
    }
    private void initialiProcess() {
        // short_name is stored only when the user table has rows, and it is set to the fixed
        // NAME_DATABASE value, not to a value read from the table.
        if(userInfo_database.getRowCount().intValue()>0)
        {
            PreferenceUtils.setString("short_name",ConstantsResUserVar.NAME_DATABASE,context);
        }

        // The index saved under position_menu picks which entry of the shared menu list gets the
        // teachers icon; it must lie within that list's size, or get throws.
        int position=PreferenceUtils.getInt("position_menu",context);
        menu_arraylist.get(position).setIcon(R.drawable.teachers);

        if(school_info_db.getRowCount().intValue()>0)
        {
            // LatestData is called before updatedDateList, the same pairing initialize uses for
            // the user table; with no rows, school_details stays the empty list made in
            // initialize.
            school_info_db.LatestData();
            school_details=school_info_db.updatedDateList();
        }

        // The top right icon becomes the download button handled in onClick.
        toprightIcon.setImageResource(R.drawable.download);
    }

    private void initialize() {
        menu_arraylist_moduleid = new ArrayList<>();
        // Refers to the static list held by MainActivity, not a copy, so the icon change in
        // initialiProcess is made on that shared list.
        menu_arraylist = MainActivity.menuListModelArrayList;
        databaseAdapter=((AppController)getApplication()).getAdapter();
        userInfo_database=databaseAdapter.getUser_info_db_table();
        user_latest_details=new ArrayList<UserDTL2>();
        school_info_db=databaseAdapter.getSchool_info_db_table();
        school_details=new ArrayList<Root>();
        // Without user rows, user_latest_details stays the empty list created above.
        if(userInfo_database.getRowCount().intValue()>0)
        {
            userInfo_database.LatestData();
            user_latest_details=userInfo_database.updatedDateList();
        }

        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void setId() {
        // Built with the footerIndex extra from the launching intent, or 6 when the extra is
        // absent; the object is not kept in a field.
        FooterClickEvent footer=new FooterClickEvent(context, this,getIntent().getIntExtra("footerIndex",6));
        webView = (WebView)findViewById(R.id.webview);
        main_toolbar_title2 = (TextView)findViewById(R.id.main_toolbar_title2);
        parent_co=(RelativeLayout)findViewById(R.id.parent_co);
        userimg=(CircleImageView)findViewById(R.id.user_img);
        profile_image=(CircleImageView)findViewById(R.id.profile_image);
        name_user=(TextView)findViewById(R.id.name_user);
        toprightIcon=(ImageView)findViewById(R.id.toprightIcon);
        text22=(TextView)findViewById(R.id.text22);
        text23=(TextView)findViewById(R.id.text23);
        // The logo view doubles as the back button: it shows the back image, and a click on it
        // finishes the activity.
        back=(ImageView)findViewById(R.id.logo);
        back.setOnClickListener(this);
        back.setImageResource(R.drawable.back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.logo:
                finish();
                break;
            // Front tab: highlights itself, greys the back tab and reloads the front address
            // through the viewer; webview_url and dest_file_path are reset to the front values, so
            // a later download saves the front file.
            case R.id.text22:
                text23.setTextColor(getResources().getColor(R.color.light_grey2));
                text22.setTextColor(getResources().getColor(R.color.white));
                String front_file_url= PreferenceUtils.getString("webview_url",context);
                webView.loadUrl(GoogleDocs+ front_file_url);
                webview_url = front_file_url;
                dest_file_path= PreferenceUtils.getString("destination_path",context);
                break;
            // Back tab: an empty back destination name is taken to mean no back page exists, so a
            // toast is shown and the WebView and webview_url keep the current page.
            case R.id.text23:
                text22.setTextColor(getResources().getColor(R.color.light_grey2));
                text23.setTextColor(getResources().getColor(R.color.white));
                String back_file_url= PreferenceUtils.getString("back_file_url",context);
                dest_file_path= PreferenceUtils.getString("destination_path_back",context);
                if (dest_file_path.equalsIgnoreCase("")){
                    Toast.makeText(context, "Report Card Back is not uploaded yet.", Toast.LENGTH_LONG).show();
                }
                else{
                    webView.loadUrl(GoogleDocs+back_file_url);
                    webview_url = back_file_url;
                }

                break;
            case R.id.toprightIcon:

                // The loading dialog is shown first, then the download runs on a new thread
                // because Android rejects network calls on the main thread; webview_url holds the
                // raw file address, not the viewer URL.
                showDialog(DIALOG_LOADING);
                new Thread(new Runnable() {
                    public void run() {
                        downloadFile(webview_url);
                    }
                }).start();
                break;
            default:
        }
    }
    /**
     * Streams the file at dwnload_file_path into a fixed folder under the external storage root,
     * names it dest_file_path and returns that File; it returns null if the URL or connection
     * fails before the File is created. Started on a worker thread from onClick.
     */
    File downloadFile(String dwnload_file_path){
        URL url = null;
        File file = null;
        HttpURLConnection urlConnection = null;
        FileOutputStream fos = null;
        InputStream inputStream = null;
        try {
            url = new URL(dwnload_file_path);
            urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.connect();

            // The folder and any missing parents are created on first use; the mkdirs result is
            // not checked, so a failed creation shows up as an IOException when the output stream
            // opens.
            File directory = new File(Environment.getExternalStorageDirectory(), "eCarePro Download");

            if( ! directory.exists() )
            {
                directory.mkdirs();
            }

            file = new File(directory,dest_file_path);

            fos = new FileOutputStream(file);

            inputStream = urlConnection.getInputStream();
            // getContentLength gives -1 when the server sends no length.
            totalsize =urlConnection.getContentLength();

            Snackbar.make(parent_co,getResources().getString(R.string.downloading),Snackbar.LENGTH_SHORT).show();
            // 1 MiB buffer; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024*1024];
            int bufferLength = 0;

            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                fos.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // Example: 524288 bytes read of a 2097152 byte total gives 0.25 times 100, so per
                // is 25.
                per = ( (float)downloadedSize/totalsize ) * 100;
            }
            // Closed here so the file is complete before the success message; the finally block
            // closes it again, which FileOutputStream allows.
            fos.close();
            dismissDialog(DIALOG_LOADING);
            Snackbar.make(parent_co,getResources().getString(R.string.download_complete),Snackbar.LENGTH_SHORT).show();
        } catch (MalformedURLException e2) {
            dismissDialog(DIALOG_LOADING);
            Snackbar.make(parent_co, Constant.server_error,Snackbar.LENGTH_SHORT).show();


        } catch (final IOException e) {
            dismissDialog(DIALOG_LOADING);
            Snackbar.make(parent_co, Constant.server_error,Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            dismissDialog(DIALOG_LOADING);
            Snackbar.make(parent_co, Constant.server_error,Snackbar.LENGTH_SHORT).show();
        } finally {
            // Close failures are ignored so that the cleanup of the remaining resources still
            // runs.
            if (fos != null) {
                try { fos.close(); } catch (IOException ignored) { }
            }
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException ignored) { }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return file;
    }
    void setTextError(final String error_text, final int code){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    void setText(final String text){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
            case DIALOG_LOADING:
                Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.custom_progress_dialog);
                // The back key can cancel it, but the cancel listener is empty, so cancelling only
                // hides the dialog and a running download thread goes on.
                dialog.setCancelable(true);
                ProgressBar progrss = (ProgressBar) dialog.findViewById(R.id.progress_bar);
                // Guards against a layout that lacks the progress_bar view.
                if (progrss!=null){
                    progrss.setVisibility(View.VISIBLE);
                    progrss.setIndeterminate(true);
                    // MULTIPLY blends the app colour into the spinner drawable.
                    progrss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_color), PorterDuff.Mode.MULTIPLY);

                }
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                return dialog;
            default:
        }
        return null;
    }
}
