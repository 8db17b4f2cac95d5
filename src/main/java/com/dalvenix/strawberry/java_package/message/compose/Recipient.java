package com.dalvenix.strawberry.java_package.message.compose;

/**
 * Holds one message recipient as an integer ID and an integer type, exposed through plain getters
 * and setters with no checks.
 */
public class Recipient {
int ReceiverID;
int ReceiverType;

    public int getReceiverID() {
        return ReceiverID;
    }

    public void setReceiverID(int receiverID) {
        ReceiverID = receiverID;
    }

    public int getReceiverType() {
        return ReceiverType;
    }

    public void setReceiverType(int receiverType) {
        ReceiverType = receiverType;
    }
}
