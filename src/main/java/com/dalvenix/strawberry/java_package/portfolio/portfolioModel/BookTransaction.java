/*
 * Summarises a student's library record: counts of returned, issued and pending books, four money
 * amounts, and two lists of BooksDTL entries. It is Parcelable, writing the fields and reading
 * them back in one fixed sequence of three ints, four doubles and two lists. The class computes
 * nothing: it holds the counts and amounts exactly as they were set.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookTransaction implements Parcelable {

    private int Returned;
    private int Issued;
    private int Pending;
    private double PaidAMT;
    private double WaiveAMT;
    private double DuesAMT;
    private double PendingAMT;
    /**
     * Reached through getBooksDTL and setBooksDTL; the next list is reached through
     * getPendingBooks and setPendingBooks.
     */
    private ArrayList<BooksDTL> LibraryFineDTL;
    private ArrayList<BooksDTL> LibraryTransaction;

    public int getReturned() {
        return Returned;
    }

    public void setReturned(int returned) {
        Returned = returned;
    }

    public int getIssued() {
        return Issued;
    }

    public void setIssued(int issued) {
        Issued = issued;
    }

    public int getPending() {
        return Pending;
    }

    public void setPending(int pending) {
        Pending = pending;
    }

    public double getPaidAMT() {
        return PaidAMT;
    }

    public void setPaidAMT(double paidAMT) {
        PaidAMT = paidAMT;
    }

    public double getWaiveAMT() {
        return WaiveAMT;
    }

    public void setWaiveAMT(double waiveAMT) {
        WaiveAMT = waiveAMT;
    }

    public double getDuesAMT() {
        return DuesAMT;
    }

    public void setDuesAMT(double duesAMT) {
        DuesAMT = duesAMT;
    }

    public double getPendingAMT() {
        return PendingAMT;
    }

    public void setPendingAMT(double pendingAMT) {
        PendingAMT = pendingAMT;
    }

    public ArrayList<BooksDTL> getBooksDTL() {
        return LibraryFineDTL;
    }

    public void setBooksDTL(ArrayList<BooksDTL> booksDTL) {
        LibraryFineDTL = booksDTL;
    }

    public ArrayList<BooksDTL> getPendingBooks() {
        return LibraryTransaction;
    }

    public void setPendingBooks(ArrayList<BooksDTL> pendingBooks) {
        LibraryTransaction = pendingBooks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Returned);
        dest.writeInt(this.Issued);
        dest.writeInt(this.Pending);
        dest.writeDouble(this.PaidAMT);
        dest.writeDouble(this.WaiveAMT);
        dest.writeDouble(this.DuesAMT);
        dest.writeDouble(this.PendingAMT);
        // writeList records each element's class name along with its data, so reading it back
        // needs a class loader that can find BooksDTL.
        dest.writeList(this.LibraryFineDTL);
        dest.writeList(this.LibraryTransaction);

    }

    public BookTransaction() {
    }

    protected BookTransaction(Parcel in) {
        this.Returned = in.readInt();
        this.Issued = in.readInt();
        this.Pending = in.readInt();
        this.PaidAMT = in.readDouble();
        this.WaiveAMT = in.readDouble();
        this.DuesAMT = in.readDouble();
        this.PendingAMT = in.readDouble();
        // A fresh list is always created before readList fills it, so after unparcelling both
        // lists are non-null even if they were null when written.
        this.LibraryFineDTL = new ArrayList<BooksDTL>();
        // BooksDTL's class loader is passed so that the elements' class names recorded by
        // writeList can be resolved into BooksDTL objects.
        in.readList(this.LibraryFineDTL, BooksDTL.class.getClassLoader());
        this.LibraryTransaction = new ArrayList<BooksDTL>();
        in.readList(this.LibraryTransaction, BooksDTL.class.getClassLoader());
    }

    /**
     * Framework entry point for rebuilding a BookTransaction from a Parcel, for example when it is
     * read back from a Bundle.
     */
    public static final Parcelable.Creator<BookTransaction> CREATOR = new Parcelable.Creator<BookTransaction>() {
        @Override
        public BookTransaction createFromParcel(Parcel source) {
            return new BookTransaction(source);
        }

        @Override
        public BookTransaction[] newArray(int size) {
            return new BookTransaction[size];
        }
    };
}
