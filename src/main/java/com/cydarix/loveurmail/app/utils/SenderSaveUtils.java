/*
 * Caches sender-box lists as JSON strings through SPUtils, in two separate stores: a private store
 * holding one map from a mailbox address to its list, and a public store holding a single list.
 * The public getters and savers wrap private read/write helpers and print and swallow exceptions.
 * Every helper is synchronized on the shared instance, as is savePrivateSender, so a private
 * save's read, put and write run as one step against other callers of these methods.
 */
package com.cydarix.loveurmail.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydarix.loveurmail.model.entity.response.SenderItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 数据存储类
 * </pre>
 */
public class SenderSaveUtils {
    /**
     * Single shared instance created by getInstance; the class keeps no other mutable state, and
     * all data lives in SPUtils.
     */
    private static SenderSaveUtils mSenderSaveUtils;
    /**
     * Preference name and key for the private map; the public pair below uses different strings,
     * so the two stores never overwrite each other.
     */
    private final String spNamePrivateSender = "PrivateSender";
    private final String spKeyPrivateSender = "PrivateSender";
    private final String spNamePublicSender = "PublicSender";
    private final String spKeyPublicSender = "PublicSender";

    //单例
    private SenderSaveUtils() {
    }

    /**
     * Lazily builds the one instance, taking the class lock only while it is still null, so later
     * calls return without locking.
     */
    public static SenderSaveUtils getInstance() {
        if (mSenderSaveUtils == null) {
            synchronized (SenderSaveUtils.class) {
                if (mSenderSaveUtils == null) {
                    mSenderSaveUtils = new SenderSaveUtils();
                }
            }
        }
        return mSenderSaveUtils;
    }

    /**
     * 获取发件箱(私箱)
     */
    public List<SenderItemBean> getPrivateSender(String mEmailAddress) {
        List<SenderItemBean> resultList = null;
        try {
            Map<String, List<SenderItemBean>> smap = getPrivateSenderData();
            // Returns null, not an empty list, when no entry exists for this address; only a
            // failure while reading reaches the empty list below.
            resultList = smap.get(mEmailAddress);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Collections.emptyList is immutable, so callers must copy it before adding items.
            resultList = Collections.emptyList();
        }
        return resultList;
    }

    /**
     * 存储发件箱(私箱)
     *
     * @param mEmailAddress   指定邮箱作为key
     * @param senderItemBeans 发件箱列表
     */
    public synchronized void savePrivateSender(String mEmailAddress, List<SenderItemBean> senderItemBeans) {
        try {
            // Reads the whole stored map, replaces this address's entry and writes the map back,
            // so other addresses keep their lists; e.g. stored {a:[x]} plus
            // savePrivateSender(b,[y]) gives {a:[x], b:[y]}, while saving for a again replaces its
            // old list entirely.
            Map<String, List<SenderItemBean>> smap = getPrivateSenderData();
            smap.put(mEmailAddress, senderItemBeans);
            setPrivateSenderData(smap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取发件箱(公箱)
     */
    public List<SenderItemBean> getPublicSender() {
        List<SenderItemBean> resultList = null;
        try {
            // Returns the stored list, or a fresh empty ArrayList when nothing has been saved yet.
            resultList = getPublicSenderData();
        } catch (Exception ex) {
            ex.printStackTrace();
            resultList = Collections.emptyList();
        }
        return resultList;
    }

    /**
     * 存储发件箱(公箱)
     *
     * @param senderItemBeans 发件箱列表
     */
    public void savePublicSender(List<SenderItemBean> senderItemBeans) {
        try {
            // Overwrites the whole public list; nothing is merged with what was stored before.
            setPublicSenderData(senderItemBeans);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取发件箱缓存数据(私箱)
     */
    private synchronized Map<String, List<SenderItemBean>> getPrivateSenderData() throws Exception {
        // Starts as an empty map, so a missing or empty preference, or a parse failure caught
        // below, still returns a map that savePrivateSender can put into.
        Map<String, List<SenderItemBean>> itemMap = new HashMap<>();
        String senderJson = SPUtils.getInstance().getString(spNamePrivateSender, spKeyPrivateSender);
        if (!TextUtils.isEmpty(senderJson)) {
            try {
                // TypeToken captures the full generic Map<String, List<SenderItemBean>> type,
                // which Gson cannot recover from a plain Class because of type erasure.
                Type senderType = new TypeToken<Map<String, List<SenderItemBean>>>() {
                }.getType();
                Gson senderGson = new Gson();
                itemMap = senderGson.fromJson(senderJson, senderType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return itemMap;
    }

    /**
     * 存储发件箱缓存数据(私箱)
     */
    private synchronized void setPrivateSenderData(Map<String, List<SenderItemBean>> senderItemBeans) throws Exception {
        try {
            // Serializes the complete map into one JSON string, so every private save rewrites the
            // data of all addresses.
            String senderJson = new Gson().toJson(senderItemBeans);
            SPUtils.getInstance().setString(spNamePrivateSender, spKeyPrivateSender, senderJson);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取发件箱缓存数据(公箱)
     */
    private synchronized List<SenderItemBean> getPublicSenderData() throws Exception {
        // The empty-list default covers a missing value and a parse failure alike.
        List<SenderItemBean> itemList = new ArrayList<>();
        String senderJson = SPUtils.getInstance().getString(spNamePublicSender, spKeyPublicSender);
        if (!TextUtils.isEmpty(senderJson)) {
            try {
                Type senderType = new TypeToken<List<SenderItemBean>>() {
                }.getType();
                Gson senderGson = new Gson();
                itemList = senderGson.fromJson(senderJson, senderType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * 存储发件箱缓存数据(公箱)
     */
    private synchronized void setPublicSenderData(List<SenderItemBean> senderItemBeans) throws Exception {
        try {
            String senderJson = new Gson().toJson(senderItemBeans);
            SPUtils.getInstance().setString(spNamePublicSender, spKeyPublicSender, senderJson);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
