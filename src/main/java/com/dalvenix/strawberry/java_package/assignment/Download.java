/*
 * Carries one download's progress percentage and its current and total sizes through a Parcel, so
 * the object can travel as an Intent extra. writeToParcel writes an int and two doubles. The
 * private Parcel constructor and CREATOR rebuild the object by reading them back in the same
 * order.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of one file download, sent as the "download" extra of the "message_progress" local
 * broadcast. Progress is a percentage (100 = done); sizes are in MB.
 */
public class Download implements Parcelable {
    private int progress;
    private double currentFileSize;
    private double totalFileSize;

    public Download(int progress, double currentFileSize, double totalFileSize) {
        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    private Download(Parcel in) {
        // Reads the values in the exact order writeToParcel writes them. Changing the order on
        // only one side would put each value into the wrong field.
        this(in.readInt(), in.readDouble(), in.readDouble());
    }

    public int getProgress() {
        return progress;
    }

    public double getCurrentFileSize() {
        return currentFileSize;
    }

    public double getTotalFileSize() {
        return totalFileSize;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeDouble(currentFileSize);
        dest.writeDouble(totalFileSize);
    }

    /**
     * Parcelable requires this static field. Android looks it up to rebuild Download objects from
     * a Parcel.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
