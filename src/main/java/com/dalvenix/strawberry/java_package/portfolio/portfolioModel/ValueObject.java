/*
 * Models one result entry from a marks or grades view: a display string, exam system name and id,
 * subject name and id, a total mark, and two nested lists of entries of the same type for term
 * marks and term grades. Because the lists hold ValueObject itself, one instance can form a tree
 * and is flattened into a Parcel recursively. writeToParcel and the Parcel constructor share one
 * field order.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ValueObject implements Parcelable {
    /**
     * Kept as a String, so it can hold a mark or a grade as text, while TotalMarks is kept
     * separately as a double.
     */
    private String Value;
    private String ExamSystemName;
    private String Subject;
    private int ExamSystemId;
    private int SubID;
    private double TotalMarks;
    /**
     * Each element is again a ValueObject, so an element can carry its own TermMarksList and
     * TermGradeList, and nesting goes as deep as the data does.
     */
    private ArrayList<ValueObject> TermMarksList;
    private ArrayList<ValueObject> TermGradeList;

    public int getSubID() {
        return SubID;
    }

    public double getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(double totalMarks) {
        TotalMarks = totalMarks;
    }

    public void setSubID(int subID) {
        SubID = subID;
    }

    public static Parcelable.Creator<ValueObject> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<ValueObject> getTermGradeList() {
        return TermGradeList;
    }

    public void setTermGradeList(ArrayList<ValueObject> termGradeList) {
        TermGradeList = termGradeList;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getExamSystemName() {
        return ExamSystemName;
    }

    public void setExamSystemName(String examSystemName) {
        ExamSystemName = examSystemName;
    }

    public int getExamSystemId() {
        return ExamSystemId;
    }

    public void setExamSystemId(int examSystemId) {
        ExamSystemId = examSystemId;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public ArrayList<ValueObject> getTermMarksList() {
        return TermMarksList;
    }

    public void setTermMarksList(ArrayList<ValueObject> termMarksList) {
        TermMarksList = termMarksList;
    }

    /**
     * Leaves the ids at 0, TotalMarks at 0.0 and the strings and both lists null.
     */
    public ValueObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Value);
        dest.writeString(this.ExamSystemName);
        dest.writeString(this.Subject);
        dest.writeInt(this.ExamSystemId);
        dest.writeInt(this.SubID);
        // TotalMarks is written as a double so fractional totals such as 87.5 survive the round
        // trip unchanged.
        dest.writeDouble(this.TotalMarks);
        // writeTypedList calls writeToParcel on each element, so a nested tree is written
        // depth-first, and a null list is stored as length -1.
        dest.writeTypedList(this.TermMarksList);
        dest.writeTypedList(this.TermGradeList);
    }

    protected ValueObject(Parcel in) {
        this.Value = in.readString();
        this.ExamSystemName = in.readString();
        this.Subject = in.readString();
        this.ExamSystemId = in.readInt();
        this.SubID = in.readInt();
        this.TotalMarks = in.readDouble();
        // Rebuilds the nested list through this class's own CREATOR. The recursion mirrors the
        // write, and a list written as null is read back as null.
        this.TermMarksList = in.createTypedArrayList(ValueObject.CREATOR);
        this.TermGradeList = in.createTypedArrayList(ValueObject.CREATOR);
    }

    public static final Parcelable.Creator<ValueObject> CREATOR = new Parcelable.Creator<ValueObject>() {
        @Override
        public ValueObject createFromParcel(Parcel source) {
            return new ValueObject(source);
        }

        @Override
        public ValueObject[] newArray(int size) {
            return new ValueObject[size];
        }
    };
}
