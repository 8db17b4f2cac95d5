/*
 * Carries one user type's response counts (total, male, female) and a display name, and passes
 * them through a Parcel. The constructor and writeToParcel must read and write the fields in the
 * same order.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionResponseDtl implements Parcelable {

    /**
     * Reads in the order writeToParcel writes: Usertype, Total, Male, Female, then Name.
     */
    protected OptionResponseDtl(Parcel in)
    {
        Usertype = in.readInt();
        Total = in.readInt();
        Male = in.readInt();
        Female = in.readInt();
        Name = in.readString();
    }
    /**
     * Used by Parcel and Bundle to rebuild the list elements, for example in SurveyReportResponse.
     */
    public static final Creator<OptionResponseDtl> CREATOR = new Creator<OptionResponseDtl>() {
        @Override
        public OptionResponseDtl createFromParcel(Parcel in) {
            return new OptionResponseDtl(in);
        }

        @Override
        public OptionResponseDtl[] newArray(int size) {
            return new OptionResponseDtl[size];
        }
    };
    /**
     * On the report pages, 0 marks the all-users row and 1 to 3 mark single user types.
     */
    private int Usertype;
    private int Total;
    private int Male;

    private String Name;


    public OptionResponseDtl() {

    }

    /**
     *
     * @return
     * The Usertype
     */
    public int getUsertype() {
        return Usertype;
    }

    /**
     *
     * @param Usertype
     * The Usertype
     */
    public void setUsertype(int Usertype) {
        this.Usertype = Usertype;
    }

    /**
     *
     * @return
     * The Total
     */
    public int getTotal() {
        return Total;
    }

    /**
     *
     * @param Total
     * The Total
     */
    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     *
     * @return
     * The Male
     */
    public int getMale() {
        return Male;
    }

    /**
     *
     * @param Male
     * The Male
     */
    public void setMale(int Male) {
        this.Male = Male;
    }


    private int Female;

    /**
     *
     * @return
     * The Female
     */
    public int getFemale() {
        return Female;
    }

    /**
     *
     * @param Female
     * The Female
     */
    public void setFemale(int Female) {
        this.Female = Female;
    }

    public String getName() {
        return Name;
    }
    /**
     *
     * @param Name
     * The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * The write order must stay in step with the Parcel constructor, or the fields come back
     * shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Usertype);
        dest.writeInt(this.Total);
        dest.writeInt(this.Male);
        dest.writeInt(this.Female);
        dest.writeString(this.Name);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

}
