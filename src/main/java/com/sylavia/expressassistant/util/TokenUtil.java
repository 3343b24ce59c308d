/*
 * Reads the saved login token from the default SharedPreferences through BaseApplication's
 * context; this needs Application.onCreate to have run, and gives null when nothing was saved.
 */
package com.sylavia.expressassistant.util;

import android.preference.PreferenceManager;

import com.sylavia.expressassistant.base.BaseApplication;

public class TokenUtil {

    /**
     * The login token saved under "token" in the app's default SharedPreferences, or null.
     */
    public static String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
                .getString("token", null);
    }
}
