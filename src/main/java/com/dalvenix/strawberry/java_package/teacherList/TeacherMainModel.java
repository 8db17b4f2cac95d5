/*
 * Holds the response of a teacher list request: a status, a message, an error code, a single class
 * teacher, lists of subject teachers, all teachers and UsesRPT entries, and an isDiscuss value. It
 * has only fields with plain getters and setters, and no logic. Every list entry is a Classmate,
 * the same type that TeacherAdapter shows.
 */
package com.dalvenix.strawberry.java_package.teacherList;

import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;

import java.util.ArrayList;

public class TeacherMainModel {

    private String Status;

    /**
     * A single entry, unlike the three list fields below it.
     */
    private Classmate ClassTeacher;

    private ArrayList<Classmate> SubTeacher;

    private ArrayList<Classmate> AllTeacher;

    /**
     * One more list of Classmate entries, separate from SubTeacher and AllTeacher.
     */
    private ArrayList<Classmate> UsesRPT;

    private String Message;

    /**
     * Stored as an int, not a boolean, and 0 unless it is set.
     */
    private int isDiscuss;

    /**
     * Defaults to 0 when it is not set.
     */
    private int ErrorCode;

    public ArrayList<Classmate> getUsesRPT() {
        return UsesRPT;
    }

    public void setUsesRPT(ArrayList<Classmate> usesRPT) {
        UsesRPT = usesRPT;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    public Classmate getClassTeacher ()
    {
        return ClassTeacher;
    }

    public void setClassTeacher (Classmate ClassTeacher)
    {
        this.ClassTeacher = ClassTeacher;
    }

    public ArrayList<Classmate> getSubTeacher ()
    {
        return SubTeacher;
    }

    public void setSubTeacher (ArrayList<Classmate> SubTeacher)
    {
        this.SubTeacher = SubTeacher;
    }

    public ArrayList<Classmate> getAllTeacher ()
    {
        return AllTeacher;
    }

    public void setAllTeacher (ArrayList<Classmate> allTeacher)
    {
        AllTeacher = allTeacher;
    }

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public int getIsDiscuss() {
        return isDiscuss;
    }
    public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
    }


}
