/*
 * Relative paths of the service agreement and privacy agreement web pages.
 */
package com.cydarix.loveurmail.model.api;

//获取网页的信息
public interface ApiHtml {
    //服务协议和隐私协议
    String PRIVACY = "lum-introduce/privacy.html";
    String SERVICE = "lum-introduce/service.html";

}
