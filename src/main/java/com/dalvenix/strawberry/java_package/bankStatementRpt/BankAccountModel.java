/*
 * A plain holder for one bank account: bank name, account name and number, the account's id, and
 * the id of its bank. AdapterSelectAccount shows getAccountName and highlights by getBankId. The
 * int fields are 0 until set, and the strings are null.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

public class BankAccountModel {

    private String BankName;
    private String AccountName;
    private int Id;
    private String AccountNumber;
    private int BankId;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public int getBankId() {
        return BankId;
    }

    public void setBankId(int BankId) {
        this.BankId = BankId;
    }
}
