// Stand-in for the User Messaging Platform (not served by any registry here): consent is not required,
// so an update succeeds and no form shows, unless a test sets ConsentInformation.updateError.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        // A new instance every call, unlike the SDK's shared one.
        return new ConsentInformation();
    }

    /** No form is required here, so none shows and the listener hears at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
