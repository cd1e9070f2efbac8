package com.cydarix.loveurmail.app.utils;

import java.util.regex.Pattern;

/**
 * Text helpers: regular-expression match and coloured HTML text.
 */
public class TYTextUtils {
    private static volatile TYTextUtils textUtils;

    private TYTextUtils() {
    }

    public static TYTextUtils getInstance() {
        if (textUtils == null) {
            synchronized (TYTextUtils.class) {
                if (textUtils == null) {
                    textUtils = new TYTextUtils();
                }
            }
        }
        return textUtils;
    }

    public boolean regEx(String regEx, String text) {
        return Pattern.compile(regEx).matcher(text).matches();
    }

    public String changeTextColor(String text, String color) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }
}
