/*
 * Carries a student's academic results as term, grade-exam, term-wise mark and term-wise grade
 * lists of ValueObject, together with a status, a message and an error code. It is a Parcelable,
 * so it can be put into a Bundle or Intent. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel is read back in sequence.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AcademicPerformance implements Parcelable {

    private String Status;
    private String Message;
    private int ErrorCode;
    /**
     * Reached through getTermList and setTermList, whose names differ from the field's.
     */
    private ArrayList<ValueObject> Terms;
    private ArrayList<ValueObject> GradeExams;
    private ArrayList<ValueObject> TermWiseMarks;
    private ArrayList<ValueObject> TermWiseGrade;


    public ArrayList<ValueObject> getGradeExams() {
        return GradeExams;
    }

    public void setGradeExams(ArrayList<ValueObject> gradeExams) {
        GradeExams = gradeExams;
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

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * Static accessor that returns the same CREATOR instance the framework uses to rebuild
     * objects.
     */
    public static Creator<AcademicPerformance> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<ValueObject> getTermList() {
        return Terms;
    }

    public void setTermList(ArrayList<ValueObject> termList) {
        Terms = termList;
    }

    public ArrayList<ValueObject> getTermWiseMarks() {
        return TermWiseMarks;
    }

    public void setTermWiseMarks(ArrayList<ValueObject> termWiseMarks) {
        TermWiseMarks = termWiseMarks;
    }

    public ArrayList<ValueObject> getTermWiseGrade() {
        return TermWiseGrade;
    }

    public void setTermWiseGrade(ArrayList<ValueObject> termWiseGrade) {
        TermWiseGrade = termWiseGrade;
    }

    public AcademicPerformance() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeInt(this.ErrorCode);
        // writeTypedList writes a length and then each element through ValueObject's own
        // writeToParcel; a null list is written as a marker, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(this.Terms);
        dest.writeTypedList(this.GradeExams);
        dest.writeTypedList(this.TermWiseMarks);
        dest.writeTypedList(this.TermWiseGrade);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: two strings, one int, then the four
     * lists. Swapping any two reads would mix up the values or fail.
     */
    protected AcademicPerformance(Parcel in) {
        this.Status = in.readString();
        this.Message = in.readString();
        this.ErrorCode = in.readInt();
        this.Terms = in.createTypedArrayList(ValueObject.CREATOR);
        this.GradeExams = in.createTypedArrayList(ValueObject.CREATOR);
        this.TermWiseMarks = in.createTypedArrayList(ValueObject.CREATOR);
        this.TermWiseGrade = in.createTypedArrayList(ValueObject.CREATOR);
    }
    
    /**
     * Used by the framework to rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<AcademicPerformance> CREATOR = new Parcelable.Creator<AcademicPerformance>() {
        @Override
        public AcademicPerformance createFromParcel(Parcel source) {
            return new AcademicPerformance(source);
        }

        @Override
        public AcademicPerformance[] newArray(int size) {
            return new AcademicPerformance[size];
        }
    };
}
