/*
 * Carries one book entry as plain fields: a numeric BookID plus a separate string ID, a title, an
 * author and a cover image string, each with a getter and setter.
 */
package com.dalvenix.strawberry.java_package.library.model.libraryList;

public class ModelLatestBook {

    private int BookID;
    private String Title;
    private String Author;
    private String CoverImg;
    /**
     * Independent of BookID: nothing here keeps the two in step, and it stays null if never set,
     * while BookID defaults to 0.
     */
    private String ID;


    public int getBookID() {
        return BookID;
    }

    public void setBookID(int bookID) {
        BookID = bookID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String coverImg) {
        CoverImg = coverImg;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
