/*
 * Holds one key and value string pair, read and written through plain accessors with no checks.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

public class OtherDTL {
    private String Key;
    private String Value;

    public String getKey() { return Key; }
    public void setKey(String value) { this.Key = value; }

    public String getValue() { return Value; }
    public void setValue(String value) { this.Value = value; }
}
