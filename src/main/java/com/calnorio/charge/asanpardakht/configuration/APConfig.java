/*
 * Constants giving an API key string and a numeric host id.
 */
package com.calnorio.charge.asanpardakht.configuration;

public class APConfig {
    public static final String API_KEY = "YOUR_API_KEY";
    public static final int HOST_ID = 0;
}
