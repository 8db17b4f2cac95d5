/*
 * Holds in one flat type status fields, attendance counts, lecture and period counts, topic and
 * correction counts, a SalryOf string with three doubles, a flag and a list of SummaryAttendance
 * rows, and copies them all through an Android Parcel. PortfolioApiResponse stores five separate
 * instances of it, and every instance carries all the fields whatever subset a caller sets; unset
 * ones stay zero, false or null. Declaration order here does not matter, because the Parcel layout
 * is grouped by type instead. No method derives one count from another.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PortfolioAttendanceDTL implements Parcelable {
    private String Status;

    public int getTotalTopic() {
        return TotalTopic;
    }

    public void setTotalTopic(int totalTopic) {
        TotalTopic = totalTopic;
    }

    public int getPendingTopic() {
        return PendingTopic;
    }

    public void setPendingTopic(int pendingTopic) {
        PendingTopic = pendingTopic;
    }

    public int getComletedTopic() {
        return ComletedTopic;
    }

    public void setComletedTopic(int comletedTopic) {
        ComletedTopic = comletedTopic;
    }

    public int getCorrectionDone() {
        return CorrectionDone;
    }

    public void setCorrectionDone(int correctionDone) {
        CorrectionDone = correctionDone;
    }

    public int getPendingCorrection() {
        return PendingCorrection;
    }

    public void setPendingCorrection(int pendingCorrection) {
        PendingCorrection = pendingCorrection;
    }

    /**
     * Topic and correction counts are plain ints with no checks; nothing here ties PendingTopic
     * plus ComletedTopic to TotalTopic, for instance.
     */
    private int TotalTopic;
    private int PendingTopic;
    private int ComletedTopic;
    private int CorrectionDone;
    private int PendingCorrection;

    public String getSalryOf() {
        return SalryOf;
    }

    public void setSalryOf(String salryOf) {
        SalryOf = salryOf;
    }

    /**
     * SalryOf is a string, while Basic, Allowances and Deduction are doubles; no net figure is
     * computed from them here.
     */
    private String SalryOf;

    public double getBasic() {
        return Basic;
    }

    public void setBasic(double basic) {
        Basic = basic;
    }

    public double getAllowances() {
        return Allowances;
    }

    public void setAllowances(double allowances) {
        Allowances = allowances;
    }

    public double getDeduction() {
        return Deduction;
    }

    public void setDeduction(double deduction) {
        Deduction = deduction;
    }

    public String getStatus() {
        return Status;
    }

    public int getTotalLecture() {
        return TotalLecture;
    }

    public void setTotalLecture(int totalLecture) {
        TotalLecture = totalLecture;
    }

    public int getPeriodTaken() {
        return PeriodTaken;
    }

    public void setPeriodTaken(int periodTaken) {
        PeriodTaken = periodTaken;
    }

    public int getFreePeriod() {
        return FreePeriod;
    }

    public void setFreePeriod(int freePeriod) {
        FreePeriod = freePeriod;
    }

    /**
     * Declared here, but the ints are parcelled after EarlyOutsCount and the doubles after the
     * flag byte.
     */
    private int TotalLecture;
    private int PeriodTaken;
    private int FreePeriod;
    private double Basic;
    private double Allowances;
    private double Deduction;

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public static Creator<PortfolioAttendanceDTL> getCREATOR() {
        return CREATOR;
    }

    private String Message;
    private int ErrorCode;

    public ArrayList<SummaryAttendance> getSummaryAttendance() {
        return summaryAttendanceList;
    }

    public void setSummaryAttendance(ArrayList<SummaryAttendance> summaryAttendance) {
        this.summaryAttendanceList = summaryAttendance;
    }

    /**
     * The list is shared by reference with whoever calls the setter or getter; null stays null
     * across a Parcel round trip.
     */
    private ArrayList<SummaryAttendance> summaryAttendanceList;

    public int getWorking() {
        return Working;
    }

    public void setWorking(int working) {
        Working = working;
    }

    public int getLate() {
        return Late;
    }

    public void setLate(int late) {
        Late = late;
    }

    public int getLeave() {
        return Leave;
    }

    public void setLeave(int leave) {
        Leave = leave;
    }

    public int getPresent() {
        return Present;
    }

    public void setPresent(int present) {
        Present = present;
    }

    public int getAbsent() {
        return Absent;
    }

    public void setAbsent(int absent) {
        Absent = absent;
    }

    public boolean isLateEnabled() {
        return isLateEnabled;
    }

    public void setLateEnabled(boolean lateEnabled) {
        isLateEnabled = lateEnabled;
    }

    /**
     * None of these are range-checked, so negative or inconsistent counts, such as Present plus
     * Absent above Working, are stored and parcelled as given.
     */
    private int Working;
    private int Late;
    private int Leave;
    private int Present;
    private int Absent;
    private int TotalPresent;
    private int TotalAbsent;
    private int LatInCount;
    private int EarlyOutsCount;
    /**
     * Defaults to false and travels as a byte after the last int.
     */
    private boolean isLateEnabled;

    private String FromDate;

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public int getTotalPresent() {
        return TotalPresent;
    }

    public void setTotalPresent(int totalPresent) {
        TotalPresent = totalPresent;
    }

    public int getTotalAbsent() {
        return TotalAbsent;
    }

    public void setTotalAbsent(int totalAbsent) {
        TotalAbsent = totalAbsent;
    }

    public int getLatInCount() {
        return LatInCount;
    }

    public void setLatInCount(int latInCount) {
        LatInCount = latInCount;
    }

    public int getEarlyOutsCount() {
        return EarlyOutsCount;
    }

    public void setEarlyOutsCount(int earlyOutsCount) {
        EarlyOutsCount = earlyOutsCount;
    }

    /**
     * Every int and double starts at zero, the flag at false and all references at null, and that
     * state parcels without error.
     */
    public PortfolioAttendanceDTL() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout by type, not by declaration: four strings, then eighteen ints from ErrorCode to
        // PendingCorrection, the flag byte, three doubles and finally the list. The constructor
        // below must read the same sequence.
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeString(this.FromDate);
        dest.writeString(this.SalryOf);
        // ErrorCode is the first int even though it is declared later; moving it in one method but
        // not the other would put its value into Working and shift each following int by one.
        dest.writeInt(this.ErrorCode);
        dest.writeInt(this.Working);
        dest.writeInt(this.Late);
        dest.writeInt(this.Leave);
        dest.writeInt(this.Present);
        dest.writeInt(this.Absent);
        dest.writeInt(this.TotalPresent);
        dest.writeInt(this.TotalAbsent);
        dest.writeInt(this.LatInCount);
        dest.writeInt(this.EarlyOutsCount);
        dest.writeInt(this.TotalLecture);
        dest.writeInt(this.PeriodTaken);
        dest.writeInt(this.FreePeriod);
        dest.writeInt(this.TotalTopic);
        dest.writeInt(this.PendingTopic);
        dest.writeInt(this.ComletedTopic);
        dest.writeInt(this.CorrectionDone);
        dest.writeInt(this.PendingCorrection);
        // true becomes 1 and false becomes 0; the reader accepts any nonzero byte as true.
        dest.writeByte(this.isLateEnabled ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.Basic);
        dest.writeDouble(this.Allowances);
        dest.writeDouble(this.Deduction);
        // writeTypedList writes the count and then each SummaryAttendance through its own
        // writeToParcel, or a null marker when the list is null.
        dest.writeTypedList(this.summaryAttendanceList);
    }

    /**
     * Reads in exactly writeToParcel's order. Adding a field means inserting one write and one
     * read at matching positions, for example a new int placed between PendingCorrection and the
     * flag on both sides.
     */
    protected PortfolioAttendanceDTL(Parcel in) {
        this.Status = in.readString();
        this.Message = in.readString();
        this.FromDate = in.readString();
        this.SalryOf = in.readString();
        this.ErrorCode = in.readInt();
        this.Working = in.readInt();
        this.Late = in.readInt();
        this.Leave = in.readInt();
        this.Present = in.readInt();
        this.Absent = in.readInt();
        this.TotalPresent = in.readInt();
        this.TotalAbsent = in.readInt();
        this.LatInCount = in.readInt();
        this.EarlyOutsCount = in.readInt();
        this.TotalLecture = in.readInt();
        this.PeriodTaken = in.readInt();
        this.FreePeriod = in.readInt();
        this.TotalTopic = in.readInt();
        this.PendingTopic = in.readInt();
        this.ComletedTopic = in.readInt();
        this.CorrectionDone = in.readInt();
        this.PendingCorrection = in.readInt();
        this.isLateEnabled = in.readByte() != 0;
        this.Basic = in.readDouble();
        this.Allowances = in.readDouble();
        this.Deduction = in.readDouble();
        // Rebuilt with SummaryAttendance.CREATOR; a null list reads back as null and an empty list
        // as empty.
        this.summaryAttendanceList = in.createTypedArrayList(SummaryAttendance.CREATOR);
    }

    /**
     * Public static CREATOR that Android looks up by name; PortfolioApiResponse reaches it through
     * readParcelable with this class's loader.
     */
    public static final Creator<PortfolioAttendanceDTL> CREATOR = new Creator<PortfolioAttendanceDTL>() {
        @Override
        public PortfolioAttendanceDTL createFromParcel(Parcel source) {
            return new PortfolioAttendanceDTL(source);
        }

        @Override
        public PortfolioAttendanceDTL[] newArray(int size) {
            return new PortfolioAttendanceDTL[size];
        }
    };
}
