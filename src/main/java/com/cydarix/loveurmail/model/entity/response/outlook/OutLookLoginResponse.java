/*
 * userPrincipalName comes only from JSON, while token and expiresOn get setters so login code can
 * add them afterwards.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 登陆后的用户信息 (user)，token和expiresOn由登陆结果填入
 */
@Getter
public class OutLookLoginResponse implements Serializable {
    private String userPrincipalName;
    @Setter
    private String token;
    @Setter
    private long expiresOn;
}
