/*
 * Holds one file attachment. Three string values travel in JSON through their @SerializedName keys
 * (Attachment, FileExt, FileURL), alongside a display name and an Android Uri that carry no such
 * annotation. The class is Parcelable so it can be passed in Bundles or Intents, and WorkPlansInfo
 * parcels whole lists of it through CREATOR.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttachmentsInfo implements Parcelable {
    @SerializedName("Attachment")
    private String Attachment;
    @SerializedName("FileExt")
    private String FileExt;
    @SerializedName("FileURL")
    private String FileURL;
    private String name;
    private Uri uri;

    public String getFileUrl() {
        return FileURL;
    }

    public void setFileUrl(String fileURL) {
        FileURL = fileURL;
    }

    public static Creator<AttachmentsInfo> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<AttachmentsInfo> CREATOR = new Creator<AttachmentsInfo>() {
        @Override
        public AttachmentsInfo createFromParcel(Parcel in) {
            return new AttachmentsInfo(in);
        }

        @Override
        public AttachmentsInfo[] newArray(int size) {
            return new AttachmentsInfo[size];
        }
    };

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getFileExt() {
        return FileExt;
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public AttachmentsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them back in exactly
        // the same order. Adding, removing or reordering a field on one side only shifts every
        // later read.
        dest.writeString(name);
        // A null uri is written as a null marker and comes back as null.
        dest.writeParcelable(uri, flags);
        dest.writeString(Attachment);
        dest.writeString(FileExt);
        dest.writeString(FileURL);
    }

    protected AttachmentsInfo(Parcel in) {
        name = in.readString();
        // The Uri class loader is passed so readParcelable can find the Uri CREATOR when
        // unparcelling.
        uri = in.readParcelable(Uri.class.getClassLoader());
        Attachment = in.readString();
        FileExt = in.readString();
        FileURL = in.readString();
    }
}
