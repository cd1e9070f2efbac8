package com.cydarix.loveurmail.model.entity.request;

import java.io.Serializable;

/**
 * 修改账号密码请求
 */
public class UpdatePwdRequest implements Serializable {
}
