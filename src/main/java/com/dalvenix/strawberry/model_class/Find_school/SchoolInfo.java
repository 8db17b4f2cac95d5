package com.dalvenix.strawberry.model_class.Find_school;

/**
 * A found school as the search box lists it: the List_School fields it shows.
 */
public class SchoolInfo extends List_School {
    public SchoolInfo(String name, String schoolCode, String logo, String city, String address) {
        setName(name);
        setSchoolCode(schoolCode);
        setLogo(logo);
        setCity(city);
        setAddress(address);
    }
}
