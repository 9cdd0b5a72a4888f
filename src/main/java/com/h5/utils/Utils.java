package com.h5.utils;

import android.content.Context;

public class Utils {

    /** Resource id by name and type ("layout", "id", "drawable"); 0 when absent. */
    public static int getResource(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
