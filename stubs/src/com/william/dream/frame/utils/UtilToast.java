// Stand-in for UtilToast of the com.william.dream.frame library, which no registry serves:
// only the member the app calls.
package com.william.dream.frame.utils;

import android.content.Context;
import android.widget.Toast;

public class UtilToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
