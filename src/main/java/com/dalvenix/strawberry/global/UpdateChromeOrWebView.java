package com.dalvenix.strawberry.global;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.internet_connection.Connection;

import java.util.ArrayList;

/**
 * Picks the package by SDK level: Chrome from N, WebView from LOLLIPOP to M, Chrome below that. A
 * major version under 69 leads to an update prompt or the store.
 */
public class UpdateChromeOrWebView {

    private final  String CHROME_PACKAGE_NAME   = "com.android.chrome";
    private final String WEB_VIEW_PACKAGE_NAME = "com.google.android.webview";

    private String packageName;
    private String popupMsgText;

    private Activity aClass;
    private ArrayList<String> tagPutExtra;
    private ArrayList<String> valuesPutExtra;
    private ArrayList<Boolean> boolvalues;
    private Class<?> aClassToCall;

    /**
     * This method check for the version of Chrome or WebView; if it is not installed, not enabled or too old, it opens google play store to update it.
     * @param aClass from this class, update popup msg
     * @param url If the version of chrome is new enough on old devices, this url is opened in the browser
     */
    public UpdateChromeOrWebView(Activity aClass, String url, Class<?> aClassToCall, ArrayList<String> tagPutExtra, ArrayList<String> valuesPutExtra, ArrayList<Boolean> boolvalues) {
        //Block for sdk 24 and above (chrome update)
        //Block for sdk 21 to 23 (webView update)
        //Block for sdk 20 and below (chrome update)
        this.aClass = aClass;
        this.tagPutExtra = tagPutExtra;
        this.valuesPutExtra = valuesPutExtra;
        this.aClassToCall = aClassToCall;
        this.boolvalues = boolvalues;

        // All the work happens inside the constructor, so creating the object triggers the check
        // and any navigation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packageName = CHROME_PACKAGE_NAME;
            popupMsgText = "Google chrome update required";
            checkUpdatedVersion();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageName = WEB_VIEW_PACKAGE_NAME;
            popupMsgText = "Android system webview update required";
            checkUpdatedVersion();
        } else {
            //this is the package name chrome is
            //com.android.chrome

            packageName = CHROME_PACKAGE_NAME;
            // On these older devices there is no dialog and aClassToCall is not used. An old
            // Chrome goes straight to the store, and a current one opens url in the browser.
            if (appInstalledOrNot()){
                //if now app is installed and if its is enabled then
                try {
                    // enabled is false when the user has disabled the package. That case is sent
                    // to the store like a missing package.
                    boolean enabled = aClass.getPackageManager().getApplicationInfo(packageName, 0).enabled;
                    if (enabled) {
                        //which chrome version is installed and running on our device.
                        PackageInfo pInfo;
                        pInfo = aClass.getPackageManager().getPackageInfo(packageName, 0);

                        String installedVersion = pInfo.versionName;
                        // Only the major part counts: "68.0.3440.91" gives 68, which is under 69,
                        // so an update is asked for. A versionName that does not start with digits
                        // throws NumberFormatException, which the NameNotFoundException catch does
                        // not handle.
                        int installedVersionArray = Integer.parseInt(installedVersion.split("\\.")[0]);
                        if (installedVersionArray < 69) {
                            openMarketPlace(aClass);

                        }else {
                            //no update is needed, open the url
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse( url ));
                            aClass.startActivity(browserIntent);

                        }
                    }else {
                        //if not enabled open app in play store
                        openMarketPlace(aClass);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    //if error open store
                    openMarketPlace(aClass);
                    e.printStackTrace();
                }
            }else{
                //if app not installed open from MarketPlace
                openMarketPlace(aClass);
            }

        }

    }

    private void openMarketPlace(Activity aClass) {
        //if marketPlace application not avaliable then open the store in the browser
        try {
            aClass.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            aClass.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Checks the installed version of {packageName}; asks for an update if it is too old, otherwise starts {aClassToCall} with the given extras.
     */
    private void checkUpdatedVersion(){

        if (appInstalledOrNot()){
            //if now app is installed and if its is enabled then
            try {
                boolean enabled = aClass.getPackageManager().getApplicationInfo(packageName, 0).enabled;
                if (enabled) {
                    //which chrome or webview version is installed and running on our device.
                    PackageInfo pInfo;
                    pInfo = aClass.getPackageManager().getPackageInfo(packageName, 0);

                    String installedVersion = pInfo.versionName;
                    int installedVersionArray = Integer.parseInt(installedVersion.split("\\.")[0]);
                    if (installedVersionArray < 69) {

                        new AlertDialog.Builder(aClass)
                                .setMessage(popupMsgText)
                                .setPositiveButton("Update", dialogClickListener)
                                .setNegativeButton("Cancel", dialogClickListener)
                                .show();

                    }else {
                        //no update is needed, go to other page
                        Intent intent = new Intent(aClass, aClassToCall);

                        // String extras first, then the Boolean extras for the remaining tags
                        for (int intentExtra = 0; intentExtra < tagPutExtra.size(); intentExtra++){
                            // The extras map by position, Strings first and then Booleans. For
                            // tags [a,b,c], values [v] and boolvalues [t,f], the result is a=v,
                            // b=t, c=f. boolvalues needs at least tags minus values entries, or
                            // get() throws IndexOutOfBoundsException.
                            if (intentExtra < valuesPutExtra.size())
                                intent.putExtra(tagPutExtra.get(intentExtra), valuesPutExtra.get(intentExtra));
                            else
                                intent.putExtra(tagPutExtra.get(intentExtra), boolvalues.get(intentExtra - valuesPutExtra.size()));
                        }

                        // The target activity starts only when a network is available. Otherwise
                        // only a snackbar is shown.
                        if (Connection.isNetworkAvailable()){
                            aClass.startActivity(intent);
                        }else{
                            //no internet connection
                            Generic.setSnackBar(aClass,Constant.INTERNET_CONNECTION);
                        }

                    }
                }else {
                    //if not enabled open app in play store
                    openMarketPlace(aClass);
                }

            } catch (PackageManager.NameNotFoundException e) {
                //if error open store
                openMarketPlace(aClass);

                e.printStackTrace();
            }
        }else{
            //if app not installed open from MarketPlace
            openMarketPlace(aClass);
        }

    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor calls checkUpdatedVersion.
     */
    private final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button clicked
                    openMarketPlace(aClass);

                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * @return the version code of Android System WebView, or 69 if there is no webview in the device
     */
    private int getLatestVersion(){
        PackageManager pm = aClass.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(WEB_VIEW_PACKAGE_NAME, 0);
            Log.d("WEBView/ChromeVersion", "version name: " + info.versionName);
            Log.d("WEBView/ChromeVersion", "version code: " + info.versionCode);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("WEBView/ChromeVersion", "Android System WebView is not found");
        }
        return 69;
    }

    /**
     * @return true if {packageName} is installed, false otherwise
     */
    private boolean appInstalledOrNot() {
        PackageManager pm = aClass.getPackageManager();

        try {
            // Only whether this throws matters; the PackageInfo itself is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            Log.e("WebView: ", "Error");
            e.printStackTrace();
        }
        return false;
    }
}
