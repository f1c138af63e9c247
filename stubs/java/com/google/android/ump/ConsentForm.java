// Stand-in for the User Messaging Platform (not served by any registry here): consent is not required,
// so an update succeeds and no form shows, unless a test sets ConsentInformation.updateError.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
