/*
 * One library book entry with a status, the book's name and a fine amount, made Parcelable. This
 * lets whole lists of entries travel inside BookTransaction. Its fields are written and read in
 * one fixed order: status, name, then fine.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

public class BooksDTL implements Parcelable {

    private String Status;
    private String BookName;
    private double FineAmount;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    /**
     * Returns the FineAmount field; the getter and setter names are spelled differently from the
     * field.
     */
    public double getFineAmout() {
        return FineAmount;
    }

    public void setFineAmout(double fineAmout) {
        FineAmount = fineAmout;
    }

    public BooksDTL() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Status);
        dest.writeString(this.BookName);
        dest.writeDouble(this.FineAmount);
    }

    /**
     * Reads the two strings and then the double, in the order writeToParcel wrote them; changing
     * one side without the other corrupts every later value.
     */
    protected BooksDTL(Parcel in) {
        this.Status = in.readString();
        this.BookName = in.readString();
        this.FineAmount = in.readDouble();
    }

    /**
     * Lets a Parcel rebuild BooksDTL elements, for example through a typed list or a class-loader
     * lookup.
     */
    public static final Parcelable.Creator<BooksDTL> CREATOR = new Parcelable.Creator<BooksDTL>() {
        @Override
        public BooksDTL createFromParcel(Parcel source) {
            return new BooksDTL(source);
        }

        @Override
        public BooksDTL[] newArray(int size) {
            return new BooksDTL[size];
        }
    };
}
