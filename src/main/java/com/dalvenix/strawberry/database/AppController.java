/*
 * Application entry point that turns on compat vector drawables, stores itself in a static field
 * when created, and builds one DatabaseAdapter from the application context, which getAdapter
 * returns for the life of the process.
 */
package com.dalvenix.strawberry.database;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

public class AppController extends MultiDexApplication {
    public static final String TAG = AppController.class
            .getSimpleName();
    static{
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static AppController mInstance;
    private DatabaseAdapter adapter;
    /**
     * Reads mInstance, which stays null until onCreate runs, so calling this any earlier throws
     * NullPointerException.
     */
    public static Context getAppControllerContext () {
        return AppController.mInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        mInstance = this;
        adapter = new DatabaseAdapter(getApplicationContext());



    }

    public DatabaseAdapter getAdapter(){
        return adapter;
    }




    @Override
    public void onTerminate() {

        super.onTerminate();
    }

}
