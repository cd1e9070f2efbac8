package com.cydarix.loveurmail.model.entity;

import java.io.Serializable;

/**
 * 账号登陆返回的数据
 */
public class LoginEntity implements Serializable {
}
