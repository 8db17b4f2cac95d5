/*
 * One row of daily SMS consumption: the sent-on text and the count that DailyConsumptionSmsAdapter
 * shows for each row.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

public class SMSConsumptionResponse {

   private String SentOn;
   private int Count;

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
