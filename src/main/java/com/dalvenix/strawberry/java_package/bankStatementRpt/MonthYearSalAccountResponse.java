/*
 * Gives one response shape to the three requests of the bank statement screen. The initial load
 * reads MonthYear and BankAccount, the cheque request reads ChequeLst, and the statement request
 * reads BankStatements and TotalSalary. A list that a request does not return is left at Java's
 * default of null, which is why the screen null-checks each list before use and treats an empty
 * one as no data.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

import com.dalvenix.strawberry.java_package.payment.SessionDataModel;

import java.util.ArrayList;

public class MonthYearSalAccountResponse {
    private String Status;
    private String Message;
    private int ErrorCode;
    private ArrayList<SessionDataModel> MonthYear;
    private ArrayList<BankAccountModel> BankAccount;
    private ArrayList<ChequeLstModel> ChequeLst;
    private ArrayList<BankStatementsModel> BankStatements;
    /**
     * Shown on the net salary line after a statement request; being a double, a whole amount
     * prints with a trailing ".0".
     */
    private double TotalSalary;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public ArrayList<SessionDataModel> getMonthYear() {
        return MonthYear;
    }

    public void setMonthYear(ArrayList<SessionDataModel> monthYear) {
        MonthYear = monthYear;
    }

    public ArrayList<BankAccountModel> getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(ArrayList<BankAccountModel> bankAccount) {
        BankAccount = bankAccount;
    }

    public ArrayList<ChequeLstModel> getChequeLst() {
        return ChequeLst;
    }

    public void setChequeLst(ArrayList<ChequeLstModel> chequeLst) {
        ChequeLst = chequeLst;
    }

    public ArrayList<BankStatementsModel> getBankStatements() {
        return BankStatements;
    }

    public void setBankStatements(ArrayList<BankStatementsModel> bankStatements) {
        BankStatements = bankStatements;
    }

    public double getTotalSalary() {
        return TotalSalary;
    }

    public void setTotalSalary(double totalSalary) {
        TotalSalary = totalSalary;
    }
}
