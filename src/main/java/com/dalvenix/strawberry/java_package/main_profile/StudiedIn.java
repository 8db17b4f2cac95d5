/*
 * Holds one schooling entry for a profile: school name, city, and start and end years, each a
 * String read and written through plain getters and setters.
 */
package com.dalvenix.strawberry.java_package.main_profile;

public class StudiedIn {

    private String SchoolName;
    private String City;
    /**
     * Years are kept as text, so neither a numeric range nor FromYear coming before TillYear is
     * enforced.
     */
    private String FromYear;
    private String TillYear;

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        this.SchoolName = schoolName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getFromYear() {
        return FromYear;
    }

    public void setFromYear(String fromYear) {
        this.FromYear = fromYear;
    }

    public String getTillYear() {
        return TillYear;
    }

    public void setTillYear(String tillYear) {
        this.TillYear = tillYear;
    }
}
