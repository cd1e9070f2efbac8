package com.cydarix.loveurmail.model.entity;

import java.io.Serializable;

/**
 * 账号登陆请求
 */
public class Login implements Serializable {
}
