package com.dalvenix.strawberry.global;

import android.os.Environment;

public class CheckForSDCard {

    //Check If SD Card is present or not method
    public boolean isSDCardPresent() {
        // Returns true only for the exact MEDIA_MOUNTED state, so a read-only mount gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
