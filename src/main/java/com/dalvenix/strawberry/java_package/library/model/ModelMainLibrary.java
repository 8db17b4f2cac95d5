/*
 * Holds a response envelope: an error code, status and message strings, a link, a list whose
 * element type the caller chooses, a list of ModelMyAccount records and one AddBook. Every
 * accessor only stores or returns its field, so whatever reader fills the object decides what
 * callers later see.
 */
package com.dalvenix.strawberry.java_package.library.model;

import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelMyAccount;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelMainLibrary<T> {
    private int ErrorCode;
    private String Status;
    private String Message;
    private String MegaBookLink;

    /**
     * Gson fills this list from either the key LatestBook or BookDTL (if both appear, the later
     * one wins) and writes it back as LatestBook. Because T is erased, the reader must pass the
     * full parameterized type, or the elements arrive as plain maps.
     */
    @SerializedName(value = "LatestBook",alternate = "BookDTL")
    private ArrayList<T> arrayList_LBook_or_BookDTL;

    private ArrayList<ModelMyAccount> MyAccount;
    private AddBook AddBook;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMegaBookLink() {
        return MegaBookLink;
    }

    public void setMegaBookLink(String megaBookLink) {
        MegaBookLink = megaBookLink;
    }

    public ArrayList<T> getArrayList_LBook_or_BookDTL() {
        return arrayList_LBook_or_BookDTL;
    }

    public void setArrayList_LBook_or_BookDTL(ArrayList<T> arrayList_LBook_or_BookDTL) {
        this.arrayList_LBook_or_BookDTL = arrayList_LBook_or_BookDTL;
    }

    public ArrayList<ModelMyAccount> getMyAccount() {
        return MyAccount;
    }

    public void setMyAccount(ArrayList<ModelMyAccount> myAccount) {
        MyAccount = myAccount;
    }

    public AddBook getAddBook() {
        return AddBook;
    }

    public void setAddBook(AddBook addBook) {
        AddBook = addBook;
    }
}
