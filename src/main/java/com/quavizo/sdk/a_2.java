package com.quavizo.sdk;

public class a_2 {
    /** The app key that doInit was given; pay signs and encrypts with it. */
    public static String c;
}
