package com.galvafen.sdk.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The app's own directory of that name on external storage, or in internal storage when there
     * is none.
     */
    public static String getSecurityPath(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        return dir.getAbsolutePath();
    }

    /**
     * The whole file as UTF-8 text; a missing file throws.
     */
    public static String fileReadToStr(String path) throws IOException {
        return streamReadToStr(new FileInputStream(path));
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String streamReadToStr(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
