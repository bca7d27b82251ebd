package com.mivira.logo.maker.util;

/**
 * In-app billing helper; only the response texts are used.
 */
public class IabHelper {

    private static final String[] RESPONSES = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item Unavailable", "Developer Error", "Error",
            "Item Already Owned", "Item Not Owned"};

    /**
     * A readable text for a billing response code, such as "7:Item Already Owned".
     */
    public static String getResponseDesc(int code) {
        if (code < 0 || code >= RESPONSES.length) {
            return code + ":Unknown";
        }
        return code + ":" + RESPONSES[code];
    }
}
