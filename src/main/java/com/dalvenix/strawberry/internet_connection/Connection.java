/*
 * Tells whether the device has a connected active network, using one eagerly created instance that
 * holds the system ConnectivityManager. The static check reads the active network again on each
 * call and stores it in a field of that shared instance.
 */
package com.dalvenix.strawberry.internet_connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvenix.strawberry.database.AppController;

public class Connection {

    private final ConnectivityManager connectivityManager;
    /**
     * Created when the class loads, so AppController must return a usable context by then.
     */
    private static final Connection ourInstance = new Connection();
    private NetworkInfo activeNetworkInfo;

    private Connection() {
        connectivityManager = (ConnectivityManager) AppController.getAppControllerContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static Connection getInstance() {
        return ourInstance;
    }

    public static boolean isNetworkAvailable() {
        boolean isNetwork = false;
        // A null manager or no active network gives false, and so does an active network that is
        // not connected.
        if (Connection.getInstance().connectivityManager != null) {
            Connection.getInstance().activeNetworkInfo = Connection.getInstance().connectivityManager.getActiveNetworkInfo();
            if (Connection.getInstance().activeNetworkInfo != null && Connection.getInstance().activeNetworkInfo.isConnected()) {
                isNetwork = true;
            } else {
                isNetwork = false;
            }
        }
        return isNetwork;
    }
}
