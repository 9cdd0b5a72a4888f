/*
 * Reads channel settings packed into the installed APK. readChannelInfo opens the package file as
 * a zip, finds the first entry under META-INF/xychannel_ and loads it as a Java properties file;
 * getMetaInfo then returns the requested keys from it. readChannelInfo must run before
 * getMetaInfo, and the single shared instance keeps the loaded properties between calls.
 */
package com.galvafen.sdk.common;

import android.content.Context;

import com.galvafen.sdk.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelInfoReader {

    private static final String CHANNEL_PREFIX = "META-INF/xychannel_";
    private static ChannelInfoReader instance;
    private Properties properties;
    /**
     * Set when a matching entry without an extension was found, even if that entry was empty.
     */
    private boolean loaded = false;

    private ChannelInfoReader() {

    }

    public static synchronized ChannelInfoReader getInstance() {
        if (instance == null) {
            instance = new ChannelInfoReader();
        }
        return instance;
    }

    public Map<String, String> getMetaInfo(String... keys) {
        Map<String, String> metaInfo = null;
        // When nothing was loaded or the properties are empty, null is returned rather than an
        // empty map, so callers must check for null.
        if (loaded && properties != null && !properties.isEmpty()) {

            metaInfo = new HashMap<>();

            for (String key : keys) {
                LogUtils.d("METAINFContent->key:" + key + ", value:" + properties.getProperty(key, ""));
                // Keys missing from the file map to an empty string; for example, with a file
                // containing channel=7, getMetaInfo("channel", "x") gives {channel=7, x=""}.
                metaInfo.put(key, properties.getProperty(key, ""));
            }

        } else {
            // The error is only constructed and printed, not thrown; execution continues and null
            // is returned.
            new ExceptionInInitializerError("has your initMETAContent() ?").printStackTrace();
        }

        return metaInfo;
    }

    public boolean readChannelInfo(Context c) {
        // Reset first so that a failed or unmatched scan reports false; properties from an earlier
        // successful read are not cleared here.
        loaded = false;
        String sourceDir = c.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = (ZipEntry) entries.nextElement();
                String name = e.getName();
                // The scan stops entirely at the first entry whose name contains a
                // parent-directory step, so channel entries after it are never reached.
                if (name.contains("../")) {
                    break;
                }

                if (name.startsWith(CHANNEL_PREFIX)) {
                    // only the first matching entry is looked at; one with an extension is ignored
                    if (!name.contains(".")) {
                        loaded = true;
                        // getSize gives -1 when the size is unknown and 0 for an empty file; in
                        // both cases loaded stays true but no properties are read.
                        if (e.getSize() > 0) {
                            BufferedReader br = new BufferedReader(new InputStreamReader(zipfile.getInputStream(e)));
                            properties = new Properties();
                            // Properties.load parses key=value lines, and the reader decodes with
                            // the platform default charset.
                            properties.load(br);
                            br.close();
                        }
                    }
                    break;
                }

            }
        } catch (IOException e) {
            // An IOException during loading leaves loaded as already set, so true can be returned
            // while the properties were only partly read or not read at all.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return this.loaded;
    }
}
