/*
 * Holds pick and capture constants and a static byte array for shared use.
 */
package com.dalvenix.strawberry.java_package.message.compose;

public class GenericCompose {
    public static final int PICK_AUDIO = 1;
    public static final int PICK_IMAGE = 1;
    public static final int CAPTURE_IMG = 2;
    public static byte[] BYTE_ARRAY;

}
