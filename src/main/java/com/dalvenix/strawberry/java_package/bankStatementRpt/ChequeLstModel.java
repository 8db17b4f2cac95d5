/*
 * One cheque choice: Id marks the picker's selection and gates the Show button, while ChequeNumber
 * is both the displayed text and the ChequeNo query value.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

public class ChequeLstModel {
    private int Id;
    private String ChequeNumber;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getChequeNumber() {
        return ChequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        ChequeNumber = chequeNumber;
    }
}
