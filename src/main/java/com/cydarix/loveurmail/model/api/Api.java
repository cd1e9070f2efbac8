/*
 * Holds the shared networking constants, namely the request result codes and the request paths
 * used by the Retrofit service interface.
 */
package com.cydarix.loveurmail.model.api;

public interface Api {
    //请求结果码
    int RequestSuccess = 1;//请求成功
    int RequestError = 0;  //请求失败
    //邮箱路径
    String OUTLOOK_BASE_URL = "https://graph.microsoft.com/v1.0/me/";
    String OUTLOOK_MESSAGE = "mailFolders/INBOX/messages";
    String OUTLOOK_CREATE_FOLDER = "mailFolders";
    String OUTLOOK_SEND_MESSAGE = "sendMail";
    String OUTLOOK_MESSAGE_MOVE = "messages/{id}/microsoft.graph.move";
    String OUTLOOK_MESSAGE_IS_READ = "messages/{id}";
    String OUTLOOK_MESSAGE_DELETE = "messages/{id}";
    String OUTLOOK_FOLDER = "mailFolders";
    String OUTLOOK_FORWARD = "messages/{id}/forward";
    String FREEGEO_IP = "https://ipapi.co/json/";

    //客户端和服务器交互的路径
    String BINDING = "lum-api/ios/device/binding";
    String DEVICE_BINDING =  "lum-api/ios/device/binding";//设备绑定
    String DEVICE = "lum-api/ios/device"; //设备信息
    /**
     * The leading slash makes these paths resolve from the host root and drop any path segment of
     * the base URL, unlike the relative lum-api paths.
     */
    String LOGIN = "/api/Drivers/SignIn";//用户登录
    String SIGN_OUT = "/api/Drivers/SignOut";//退出登录
    String UPDATE_PWD = "/api/Drivers/UpdatePwd";//修改密码
    String GET_RATE_DETAIL = "/api/Drivers/GetRateDetail";//获取详单数据
    String PRIVATE_TAG_ADD = "lum-api/ios/tag"; //添加专属标签
    String PRIVATE_TAG_DELETE = "lum-api/ios/tag/del";//删除私有标签信息
    String TAG_LIST = "lum-api/ios/tag/tagList";//获取所有公有标签
    String TAG_PUBLIC = "lum-api/ios/tag/public";//获取公有标签（标签）下面的发件人头像姓名邮箱
    String TAG_PRIVATE = "lum-api/ios/tag/private";//获取私有标签（用户自定义）下面的发件人头像姓名邮箱
    String TAG_SENDER_BINDING = "lum-api/ios/sender/binding";//设置发件人标签(信封、设置星级、设置私有标签)
    String VIEWEDTIMES = "lum-api/ios/email/viewedTimes";//统计邮件查看次数
    String VIEWEDCONTENT = "lum-api/ios/email/showEmailContentById";//查看邮件内容
    String DISCOVER_LIST = "lum-api/ios/email/all4Reg";//发现中邮件的发现

}
