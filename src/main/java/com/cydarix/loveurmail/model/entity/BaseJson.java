/*
 * Generic envelope for every LUM server reply: callers check isSuccess against the shared success
 * code before trusting the typed data payload.
 */
package com.cydarix.loveurmail.model.entity;

import com.cydarix.loveurmail.model.api.Api;

import java.io.Serializable;

/**
 * LUM 服务器返回数据的统一外层: {"code":1,"data":...}
 */
public class BaseJson<T> implements Serializable {

    private int code;
    private T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == Api.RequestSuccess;
    }
}
