package com.cydarix.loveurmail.model.entity;

import java.io.Serializable;

/**
 * 账号接口(/api/Drivers/...)返回数据的外层
 */
public class BaseData<T> implements Serializable {
}
