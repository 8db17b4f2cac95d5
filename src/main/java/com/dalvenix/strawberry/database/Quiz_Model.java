/*
 * Plain mutable holder for an enrollment string and an m_pin string, each with a getter and a
 * setter, built empty and then filled one field at a time.
 */
package com.dalvenix.strawberry.database;

public class Quiz_Model
{



    public String getEnrollment() {
        return enrollment;
    }

    public void setEnrollment(String enrollment) {
        this.enrollment = enrollment;
    }

    private String enrollment;


    public String getM_pin() {
        return m_pin;
    }

    public void setM_pin(String m_pin) {
        this.m_pin = m_pin;
    }

    private String  m_pin;


    public Quiz_Model()
    {
    }


}
