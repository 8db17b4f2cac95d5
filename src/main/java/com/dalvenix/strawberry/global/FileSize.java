/*
 * A single shared instance remembers the byte length of one file at a time. setSizeLong must run
 * before the getters, which convert that length to megabytes, kilobytes or a formatted string.
 */
package com.dalvenix.strawberry.global;

import java.io.File;
import java.text.DecimalFormat;

public class FileSize {
    private static final FileSize ourInstance = new FileSize();

    private long sizeInLong;
    private final float sizeMb = 1048576f;

    private FileSize() {
    }

    public static FileSize getInstanceFileSize() {
        return ourInstance;
    }

    public void setSizeLong(String audioPath) {
        File file = new File(audioPath);
        sizeInLong = file.length();
    }

    public float getAudioSizeFloatMb() {
        return sizeInLong / sizeMb;
    }

    private float getAudioSizeFloatKb() {
        return sizeInLong / 1024f;
    }

    /**
     * Example: 512000 bytes is under 1048576, so the result is 512000 / 1024 = "500.00 Kb". Sizes
     * of 1073741824 bytes or more return an empty string.
     */
    String getAudioSize(){
        String sizeStr="";
        DecimalFormat df=new DecimalFormat("00.00");
        if (sizeInLong<sizeMb){
            sizeStr=df.format(getAudioSizeFloatKb())+" Kb";
        }else if (sizeInLong<1073741824f){
            sizeStr=df.format(getAudioSizeFloatMb())+" Mb";
        }
        return sizeStr;
    }
}
