/*
 * Loads font files from assets and caches each Typeface in a SparseArray keyed by a font-type
 * constant, so a font file is read once and reused for every TextView set through setTypeface.
 * setTypeface fills the cache lazily; getTypeface(int) only reads what setTypeface has already
 * cached.
 */
package com.cydarix.loveurmail.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * <pre>
 *     desc   : 字体管理类
 * </pre>
 */
public class TypefaceUtils {
    private static TypefaceUtils typefaceUtils;
    /**
     * Created on the first setTypeface call; getTypeface(int) called before that finds it null and
     * throws.
     */
    private SparseArray<Typeface> fontFaces;

    private TypefaceUtils() {
    }

    public static TypefaceUtils getInstance() {
        if (typefaceUtils == null) {
            synchronized (TypefaceUtils.class) {
                if (typefaceUtils == null) {
                    typefaceUtils = new TypefaceUtils();
                }
            }
        }
        return typefaceUtils;
    }

    /**
     * 字体类型指导类
     */
    public static final class T {
        /**
         * Each type id is paired with a PATH_ constant naming its asset file.
         */
        public static final int FONT_TYPE_COMMON = 1001;//普通字体

        public static final String PATH_1001 = "fonts/commonFont.OTF";
    }

    /**
     * 设置指定的类型
     */
    public void setTypeface(Context mContext, TextView mTextView, int fontType) {
        try {
            if (fontFaces == null) {
                fontFaces = new SparseArray<Typeface>();
            }
            switch (fontType) {
                case T.FONT_TYPE_COMMON:
                    // Only FONT_TYPE_COMMON is loaded; for any other id the cache holds nothing
                    // and the view receives null from get.
                    if (fontFaces.get(fontType) == null) {
                        fontFaces.put(fontType, getTypeface(mContext, T.PATH_1001));
                    }
                    break;
            }
            mTextView.setTypeface(fontFaces.get(fontType));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取Asset文件字体
     */
    public Typeface getTypeface(Context mContext, String assetsPath) throws Exception {
        // Reads the asset on every call with no caching; setTypeface is the cached path.
        return Typeface.createFromAsset(mContext.getAssets(), assetsPath);
    }

    /**
     * 获取已经生成的字体
     */
    public Typeface getTypeface(int fontType) throws Exception {
        return fontFaces.get(fontType);
    }
}
