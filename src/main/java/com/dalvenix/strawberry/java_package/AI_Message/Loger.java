/*
 * Appends timestamped messages to a text file in a package-named folder under external storage,
 * choosing the file name from ConstantsResUserVar.SCHOOL_CODE_APP_USER at the moment of each call.
 * Callers get the shared instance through getInstance and then call log, which creates the folder
 * and file if needed and then opens, writes and closes the file.
 */
package com.dalvenix.strawberry.java_package.AI_Message;

import android.os.Environment;

import com.dalvenix.strawberry.global.ConstantsResUserVar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class Loger {

    private static Loger mInstance;

    private Loger(){

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Loger getInstance() {
        if (mInstance == null) {
            if (mInstance == null) {
                mInstance = new Loger();
            }
        }
        return mInstance;
    }

    public void log(String message){

        String desc = message;

        File root = new File(( Environment.getExternalStorageDirectory()
                +File.separator+ "com.dalvenix.strawberry"
                +File.separator));

        if (!root.exists()){
            root.mkdir();
        }

        // Because the name is read on every call, a change to SCHOOL_CODE_APP_USER sends later
        // entries to a different file.
        File txtfile = new File(root, ConstantsResUserVar.SCHOOL_CODE_APP_USER+".txt" );

        try{
            if (!txtfile.exists()){
                txtfile.createNewFile();
            }
        } catch (IOException e){
            e.printStackTrace();
        }

        // If the file could not be created, the message is dropped and only a stack trace is
        // printed.
        if (txtfile.exists()){
            try{
                // Passing true opens the file in append mode, so earlier entries are kept.
                FileOutputStream fos = new FileOutputStream(txtfile, true);
                try {
                    OutputStreamWriter osw = new OutputStreamWriter(fos);
                    BufferedWriter writer = new BufferedWriter(osw);

                    // Each entry is a header line with the current time, then the message, then a
                    // blank line, and newLine adds one more separator.
                    writer.write("Log Time : "+ Calendar.getInstance().getTime() + " :\n"+desc+"\n\n");
                    writer.newLine();

                    writer.close();
                    osw.close();
                } finally {
                    fos.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }
}
