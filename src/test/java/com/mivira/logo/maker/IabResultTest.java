/*
 * Checks that IabResult and IabException build their texts from IabHelper.getResponseDesc: a blank
 * message becomes "7:Item Already Owned", code 1 is named in toString, and code 12, past the known
 * codes, becomes "12:Unknown".
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;

import com.mivira.logo.maker.util.IabException;
import com.mivira.logo.maker.util.IabResult;

import org.junit.Test;

public class IabResultTest {

    @Test
    public void resultsAndExceptionsCarryTheResponseText() {
        assertEquals("7:Item Already Owned", new IabResult(7, " ").getMessage());
        assertEquals("In App Purchase: Buy failed (response: 1:User Canceled)", new IabResult(1, "Buy failed").toString());
        IabException exception = new IabException(12, "Buy failed");
        assertEquals("Buy failed (response: 12:Unknown)", exception.getMessage());
        assertEquals(12, exception.getResult().getResponse());
    }
}
