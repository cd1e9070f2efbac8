package com.cydarix.loveurmail.common;

import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.List;

/**
 * 全局缓存的运行状态
 */
public class Cache {

    public static String OUTLOOK_USERNAME;
    public static String SKIP;
    public static EmailContentEntity deleteCacheEmail;
    public static List<EmailContentEntity> discoverListEmail;
    public static boolean isLogining;
}
