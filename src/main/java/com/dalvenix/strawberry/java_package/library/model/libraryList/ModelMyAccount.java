/*
 * Carries one account record for a book, joining its numeric BookID with a numeric fine and string
 * fields for the accession number, title, cost, issue, expected-return and return dates, and cover
 * image. Every accessor only reads or writes its field, with no checks or conversions.
 */
package com.dalvenix.strawberry.java_package.library.model.libraryList;

public class ModelMyAccount {
    private int BookID;
    private String AccessionNumber;
    private String Title;
    /**
     * Kept as text, so any arithmetic on it needs parsing first; FineAmount below is a double
     * instead and starts at 0.0.
     */
    private String Cost;
    private double FineAmount;
    /**
     * The three date fields are stored exactly as given; nothing here parses them or checks that
     * ExpReturnDate follows IssueDate.
     */
    private String IssueDate;
    private String ExpReturnDate;
    private String ReturnDate;
    private String CoverImg;

    public int getBookID() {
        return BookID;
    }

    public void setBookID(int bookID) {
        BookID = bookID;
    }

    public String getAccessionNumber() {
        return AccessionNumber;
    }

    public void setAccessionNumber(String accessionNumber) {
        AccessionNumber = accessionNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public double getFineAmount() {
        return FineAmount;
    }

    public void setFineAmount(double fineAmount) {
        FineAmount = fineAmount;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getExpReturnDate() {
        return ExpReturnDate;
    }

    public void setExpReturnDate(String expReturnDate) {
        ExpReturnDate = expReturnDate;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String returnDate) {
        ReturnDate = returnDate;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String coverImg) {
        CoverImg = coverImg;
    }
}
