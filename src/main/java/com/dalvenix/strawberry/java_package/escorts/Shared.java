/*
 * Holds string constants, each equal to its own name, for use as shared keys.
 */
package com.dalvenix.strawberry.java_package.escorts;

/**
 * The fields are public static final String constants, so their values are inlined at compile time
 * into classes that use them, and changing a value requires recompiling those callers.
 */
public class Shared {
    public static final String PID = "PID";
    public static final String UserName = "UserName";
    public static final String Password = "Password";
    public static final String UserID = "UserID";
    public static final String AppName = "AppName";
    public static final String SchoolCode = "SchoolCode";
    public static final String FatherName = "FatherName";
    public static final String MotherName = "MotherName";
    public static final String ContactMob = "ContactMob";
    public static final String stuPhotoPath = "stuPhotoPath";
    public static final String StID = "StID";
    public static final String StName = "StName";
    public static final String Module = "Module";
    public static final String Class = "Class";
}
