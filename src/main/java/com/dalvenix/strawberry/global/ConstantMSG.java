/*
 * Holds fixed user-facing message texts as public string constants: network errors, image checks
 * for a face picture, and the outcome of registering an escort.
 */
package com.dalvenix.strawberry.global;

public class ConstantMSG {
    /**
     * Contains a newline, so it shows on two lines.
     */
    public static final String No_Internet="Internet connection is not available.\nPlease connect to internet.";
    public static final String Bad_Network="Bad network connection. Try again.";
    public static final String ObjectNotFound="Face Not Found in image";
    public static final String BadContrast="Picture has bad contrast";
    public static final String BadSharpness="Picture has bad sharpness";
    public static final String Escort_Exists="Escort Already Registered";
    public static final String EscortRegister="Congratulations! ESCORT registered successfully and is eligible to pick your Child!";
    public static final String EscortNotRegister="Oops! ESCORT not registered, please try again.";
}
