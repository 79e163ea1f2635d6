// Stand-in for the Facebook SDK's app-events logger. It does nothing: no event is sent.
package com.facebook.appevents;

import android.app.Activity;

public class AppEventsLogger {

    public static void activateApp(Activity activity) {
    }
}
