/*
 * Pairs an integer response code with a message; code 0 counts as success and any other code as
 * failure.
 */
package com.mivira.logo.maker.util;

public class IabResult {
    int mResponse;
    String mMessage;
    public IabResult(int response, String message) {
        mResponse = response;
        // A null or blank message is replaced by IabHelper's description of the code; otherwise
        // that description is appended, as in "x (response: ...)".
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        }
        else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }
    public boolean isFailure() {
        return !isSuccess();
    }
    @Override
    public String toString() {
        return "In App Purchase: " + getMessage();
    }
}
