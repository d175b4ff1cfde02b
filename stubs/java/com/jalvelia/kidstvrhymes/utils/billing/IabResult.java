/*
 * Stand-in for the billing helper's result (see IabHelper): a response code and its message.
 */
package com.jalvelia.kidstvrhymes.utils.billing;

public class IabResult {
    static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
