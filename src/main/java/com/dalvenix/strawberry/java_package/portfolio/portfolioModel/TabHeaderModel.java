/*
 * Bundles everything one portfolio tab might need into one Parcelable: the tab's name and numeric
 * id plus optional sections such as personal details, attendance, fees, book transactions, medical
 * history and card, academic years, timetable, salary, slab summary and transport. Any section may
 * be left null, and most are themselves Parcelables that get nested inside this one. writeToParcel
 * and the Parcel constructor walk the thirteen fields in one fixed order that differs from the
 * declaration order. Any field added later has to be appended to both methods at the same
 * position.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.strawberry.java_package.medicalHistory.MedicalCardModel;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.transport.TransDetailsModel;

import java.util.ArrayList;

/**
 * Several fields share their name with their type (BookTransaction, FeeSummery, MedicalHistory).
 * Inside this class a bare name can therefore mean the field instead of the class.
 */
public class TabHeaderModel implements Parcelable {

    private TransDetailsModel TransDetails;
    private MedicalCardModel MedicalCard;
    /**
     * SlabSummery, TimetableSummary, SalaryStructure and AttendanceDTL all use the
     * PortfolioAttendanceDTL type, so one response type carries four different sections.
     */
    private PortfolioAttendanceDTL SlabSummery;
    private PortfolioAttendanceDTL TimetableSummary;
    private PortfolioAttendanceDTL SalaryStructure;
    /**
     * Plain int, so it defaults to 0 when not set, which is the same value given to the first
     * profile tab.
     */
    private int headerId;
    private String tabName;
    private StudentDetailsInfo.DetailsBean Details;
    private BookTransaction BookTransaction;
    private ArrayList<MedicalHistory> MedicalHistory;
    private PortfolioAttendanceDTL AttendanceDTL;
    private FeeSummery FeeSummery;
    private ArrayList<SessionDataModel> AcademicYear;

    public MedicalCardModel getMedicalCard() {
        return MedicalCard;
    }

    public void setMedicalCard(MedicalCardModel medicalCard) {
        MedicalCard = medicalCard;
    }

    public TransDetailsModel getTransDetails() {
        return TransDetails;
    }

    public void setTransDetails(TransDetailsModel transDetails) {
        TransDetails = transDetails;
    }

    public PortfolioAttendanceDTL getSlabSummery() {
        return SlabSummery;
    }

    public void setSlabSummery(PortfolioAttendanceDTL slabSummery) {
        SlabSummery = slabSummery;
    }

    public PortfolioAttendanceDTL getTimetableSummary() {
        return TimetableSummary;
    }

    public void setTimetableSummary(PortfolioAttendanceDTL timetableSummary) {
        TimetableSummary = timetableSummary;
    }

    public PortfolioAttendanceDTL getSalaryStructure() {
        return SalaryStructure;
    }

    public void setSalaryStructure(PortfolioAttendanceDTL salaryStructure) {
        SalaryStructure = salaryStructure;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public StudentDetailsInfo.DetailsBean getDetails() {
        return Details;
    }

    public void setDetails(StudentDetailsInfo.DetailsBean details) {
        Details = details;
    }

    public BookTransaction getBookTransaction() {
        return BookTransaction;
    }

    public void setBookTransaction(BookTransaction bookTransaction) {
        BookTransaction = bookTransaction;
    }

    public ArrayList<MedicalHistory> getMedicalHistory() {
        return MedicalHistory;
    }

    public void setMedicalHistory(ArrayList<MedicalHistory> medicalHistory) {
        MedicalHistory = medicalHistory;
    }

    public PortfolioAttendanceDTL getAttendanceDTL() {
        return AttendanceDTL;
    }

    public void setAttendanceDTL(PortfolioAttendanceDTL attendanceDTL) {
        AttendanceDTL = attendanceDTL;
    }

    /**
     * Empty constructor for building headers in code. Every section stays null until its setter is
     * called.
     */
    public TabHeaderModel() {
    }

    public FeeSummery getFeeSummery() {
        return FeeSummery;
    }

    public void setFeeSummery(FeeSummery feeSummery) {
        FeeSummery = feeSummery;
    }

    public static Creator<TabHeaderModel> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<SessionDataModel> getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(ArrayList<SessionDataModel> academicYear) {
        AcademicYear = academicYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. It starts with headerId and tabName, then
        // Details, BookTransaction, MedicalHistory, AttendanceDTL, FeeSummery and AcademicYear,
        // then the later-added sections.
        dest.writeInt(this.headerId);
        dest.writeString(this.tabName);
        // writeParcelable records the class name along with the object and writes a null marker
        // for a null field. This is why sections that were never set come back as null.
        dest.writeParcelable(this.Details, flags);
        dest.writeParcelable(this.BookTransaction, flags);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null instead of an empty list.
        dest.writeTypedList(this.MedicalHistory);
        dest.writeParcelable(this.AttendanceDTL, flags);
        dest.writeParcelable(this.FeeSummery, flags);
        dest.writeTypedList(this.AcademicYear);
        dest.writeParcelable(this.TimetableSummary, flags);
        dest.writeParcelable(this.SalaryStructure, flags);
        dest.writeParcelable(this.SlabSummery, flags);
        dest.writeParcelable(this.TransDetails, flags);
        dest.writeParcelable(this.MedicalCard, flags);
    }

    /**
     * Reads the fields back in the same order that writeToParcel wrote them. The class loader of
     * each nested type lets readParcelable find that type's CREATOR from the stored class name.
     */
    protected TabHeaderModel(Parcel in) {
        this.headerId = in.readInt();
        this.tabName = in.readString();
        this.Details = in.readParcelable(StudentDetailsInfo.DetailsBean.class.getClassLoader());
        this.BookTransaction = in.readParcelable(BookTransaction.class.getClassLoader());
        // The package-qualified name is needed because in this class the field MedicalHistory
        // would obscure the type, so a bare MedicalHistory.CREATOR would not refer to the model
        // class.
        this.MedicalHistory = in.createTypedArrayList(com.dalvenix.strawberry.java_package.portfolio.portfolioModel.MedicalHistory.CREATOR);
        this.AttendanceDTL = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.FeeSummery = in.readParcelable(FeeSummery.class.getClassLoader());
        // Uses the CREATOR of SessionDataModel directly, so the list is rebuilt without storing a
        // class name for each element.
        this.AcademicYear = in.createTypedArrayList(SessionDataModel.CREATOR);
        this.TimetableSummary = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.SalaryStructure = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.SlabSummery = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.TransDetails = in.readParcelable(TransDetailsModel.class.getClassLoader());
        // Last field in the parcel, matching the final writeParcelable in writeToParcel.
        this.MedicalCard = in.readParcelable(MedicalCardModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<TabHeaderModel> CREATOR = new Parcelable.Creator<TabHeaderModel>() {
        @Override
        public TabHeaderModel createFromParcel(Parcel source) {
            return new TabHeaderModel(source);
        }

        @Override
        public TabHeaderModel[] newArray(int size) {
            return new TabHeaderModel[size];
        }
    };
}
