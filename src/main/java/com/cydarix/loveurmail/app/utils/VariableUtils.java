/*
 * Copies varargs values into new mutable ArrayLists, so a lambda or inner class can capture the
 * final list reference and still read or change its contents, since Java only lets them capture
 * effectively final locals. A null array or no arguments gives an empty list. getIdView builds a
 * View that only carries an id.
 */
package com.cydarix.loveurmail.app.utils;

import android.view.View;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 *     desc   : 变量转化类
 * </pre>
 */
public class VariableUtils {
    private static VariableUtils variableUtils;

    private VariableUtils() {
    }

    public static VariableUtils getInstance() {
        if (variableUtils == null) {
            synchronized (VariableUtils.class) {
                if (variableUtils == null) {
                    variableUtils = new VariableUtils();
                }
            }
        }
        return variableUtils;
    }

    /**
     * 用于Lambda中将对象安全传递到晚间内部类
     *
     * @param object
     * @return
     */
    public List<Object> getListForObject(Object... object) {
        // A bare null argument is taken as a null array and gives an empty list, as does a call
        // with no arguments.
        List<Object> resultList = new ArrayList<>();
        if (object != null) {
            // Collections.addAll copies references, so the list holds the same objects as the
            // arguments.
            Collections.addAll(resultList, object);
        }
        return resultList;
    }

    /**
     * 用于Lambda中将字符串安全传递到晚间内部类
     *
     * @param string
     * @return
     */
    public List<String> getListForString(String... string) {
        List<String> resultList = new ArrayList<>();
        if (string != null) {
            Collections.addAll(resultList, string);
        }
        return resultList;
    }

    /**
     * 用于Lambda中将字int安全传递到晚间内部类
     *
     * @param intValue
     * @return
     */
    public List<Integer> getListForInt(Integer... intValue) {
        List<Integer> resultList = new ArrayList<>();
        if (intValue != null) {
            // Integer... boxes plain int arguments at the call site; each call copies them into a
            // new list.
            Collections.addAll(resultList, intValue);
        }
        return resultList;
    }

    /**
     * 用于Lambda中将EmailContentEntity安全传递到晚间内部类
     *
     * @param emailContentEntityValue
     * @return
     */
    public List<EmailContentEntity> getListForEmailContentEntity(EmailContentEntity... emailContentEntityValue) {
        List<EmailContentEntity> resultList = new ArrayList<>();
        if (emailContentEntityValue != null) {
            Collections.addAll(resultList, emailContentEntityValue);
        }
        return resultList;
    }

    /**
     * 主要用于Integer转化为View，来获取ResourceId
     *
     * @param id
     * @return
     */
    @Deprecated
    public View getIdView(int id) {
        // The View is never attached to a layout; it exists only so setId and getId can carry the
        // value.
        View view = new View(LoveURMailApplication.getInstance());
        view.setId(id);
        return view;
    }
}
