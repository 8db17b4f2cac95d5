/*
 * Gson model adding catalogue fields to ModelLatestBook. Each field maps to the JSON key of the
 * same name and has only a getter, so values come only from deserialization.
 */
package com.dalvenix.strawberry.java_package.library.model.bookDetail;

import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelLatestBook;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A book's details (detail and search replies): the list book plus its catalogue data.
 * IsIssuable is 1 when the book can be issued.
 */
public class ModelBookDTL extends ModelLatestBook {
    @SerializedName("AccessionNumber")
    @Expose
    private String AccessionNumber;
    @SerializedName("Subject")
    @Expose
    private String Subject;
    @SerializedName("StorageHint")
    @Expose
    private String StorageHint;
    /**
     * The publication year is kept as text, as the reply sends it.
     */
    @SerializedName("PublicationYear")
    @Expose
    private String PublicationYear;
    @SerializedName("BookNo")
    @Expose
    private String BookNo;
    @SerializedName("ClassNo")
    @Expose
    private String ClassNo;
    /**
     * When the key is absent this stays 0, which is not the issuable value 1.
     */
    @SerializedName("IsIssuable")
    @Expose
    private int IsIssuable;

    public String getAccessionNumber() {
        return AccessionNumber;
    }

    public String getSubject() {
        return Subject;
    }

    public String getStorageHint() {
        return StorageHint;
    }

    public String getPublicationYear() {
        return PublicationYear;
    }

    public String getBookNo() {
        return BookNo;
    }

    public String getClassNo() {
        return ClassNo;
    }

    public int getIsIssuable() {
        return IsIssuable;
    }
}
