/*
 * Holds one row of the bank statement report, a name, bank account and net salary, taken from the
 * statement response's BankStatements list and handed to the statement adapter.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

public class BankStatementsModel {
    private String Name;
    private String BankAccount;
    private double NetSalary;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public double getNetSalary() {
        return NetSalary;
    }

    public void setNetSalary(double netSalary) {
        NetSalary = netSalary;
    }
}
