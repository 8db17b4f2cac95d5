package com.dalvenix.strawberry.java_package.thought;

/**
 * One thought of /api/thoughts/lst: the quotation, its author and who posted it.
 */
public class ListThought {
    private int ThID;
    private String Quotation;
    private String Author;
    /**
     * Name of the user who posted it ("name|designation" for types 1 and 3), and the photo path.
     */
    private String UpdatedBy;
    private String UpdatedOn;
    private String Photo;
    private int UserID;
    private int UserType;
    private int Likes;

    public int getThID() {
        return ThID;
    }

    public String getQuotation() {
        return Quotation;
    }

    public String getAuthor() {
        return Author;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public String getPhoto() {
        return Photo;
    }

    public int getUserID() {
        return UserID;
    }

    public int getUserType() {
        return UserType;
    }

    public int getLikes() {
        return Likes;
    }
}
