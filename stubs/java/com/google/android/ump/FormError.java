// Stand-in for the User Messaging Platform (not served by any registry here): consent is not required,
// so an update succeeds and no form shows, unless a test sets ConsentInformation.updateError.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
