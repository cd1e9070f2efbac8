/*
 * Keeps discover content strings in a process-wide HashMap keyed by mail id, reached through a
 * lazily created singleton; entries stay until the process ends because no method removes them.
 */
package com.cydarix.loveurmail.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps discover content in memory, keyed by mail id.
 */
public class DiscoverSaveUtils {
    private static DiscoverSaveUtils mDiscoverSaveUtils;
    private Map<String, String> mDiscoverSave;

    private DiscoverSaveUtils() {
        mDiscoverSave = new HashMap<>();
    }

    public static DiscoverSaveUtils getInstance() {
        if (mDiscoverSaveUtils == null) {
            synchronized (DiscoverSaveUtils.class) {
                if (mDiscoverSaveUtils == null) {
                    mDiscoverSaveUtils = new DiscoverSaveUtils();
                }
            }
        }
        return mDiscoverSaveUtils;
    }

    public String getDiscoverContent (String mailID) {
        // Returns null for a mail id that was never stored.
        return mDiscoverSave.get(mailID);
    }

    public void setDiscoverContent (String mailID, String content) {
        // Storing again under the same mail id replaces the earlier content.
        mDiscoverSave.put(mailID, content);
    }

}
