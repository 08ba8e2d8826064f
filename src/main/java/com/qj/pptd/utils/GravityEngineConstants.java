/*
 * Holds the access token shared by the Gravity Engine helper code.
 */
package com.qj.pptd.utils;

public class GravityEngineConstants {
    public static final String ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";

}
