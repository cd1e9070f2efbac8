/*
 * Declares HTTP calls as a Retrofit interface whose methods return RxJava Observables, so a
 * request is sent only when the returned Observable is subscribed. The mail calls are built on the
 * absolute Microsoft Graph base URL and carry an Authorization header whose full value the caller
 * supplies. The lum-api and api calls resolve against the configured base URL, and some of them
 * carry a Token header instead. Bodies are request beans, maps or lists serialised by the
 * configured converter. Responses come back wrapped in BaseJson, BaseData or BaseOutLook, or as a
 * raw ResponseBody.
 */
package com.cydarix.loveurmail.model.api.service;

import com.cydarix.loveurmail.model.api.Api;
import com.cydarix.loveurmail.model.entity.BaseData;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.BaseOutLook;
import com.cydarix.loveurmail.model.entity.Login;
import com.cydarix.loveurmail.model.entity.LoginEntity;
import com.cydarix.loveurmail.model.entity.request.BindingBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.request.DeviceBean;
import com.cydarix.loveurmail.model.entity.request.DiscoverListRequest;
import com.cydarix.loveurmail.model.entity.request.UpdatePwdRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.DestinationIdRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.DisNameRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.ForwardRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.IsReadRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.SendMessageRequest;
import com.cydarix.loveurmail.model.entity.response.BindingRBean;
import com.cydarix.loveurmail.model.entity.response.ClassificationTagBean;
import com.cydarix.loveurmail.model.entity.response.DiscoverContentBean;
import com.cydarix.loveurmail.model.entity.response.DiscoverListResponse;
import com.cydarix.loveurmail.model.entity.response.PublicClassificationBean;
import com.cydarix.loveurmail.model.entity.response.SenderBean;
import com.cydarix.loveurmail.model.entity.response.ipLocation;
import com.cydarix.loveurmail.model.entity.response.outlook.CreateFolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.FolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.MessageInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.MoveMessageResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.OutLookLoginResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getOutLookMessageMorePage pages the inbox with the OData $top and $skip query options. For
 * example, top 10 with skip "20" asks for the 21st to 30th messages, while getOutLookMessageMore
 * only limits the count. Calls that take an id substitute it into the {id} path segment.
 * sendMessage and forwardMessage hand back the raw ResponseBody without conversion. freegeoIp
 * takes no credentials and uses its own absolute URL. addTag's body maps each key to a list of
 * string maps.
 */
public interface CommonService {

    //region 设备交互
    /**
     * 向服务器传递设备信息，绑定设备
     */
    @POST(Api.DEVICE_BINDING)
    Observable<BaseJson<BindingRBean>> bindingDevice(@Body BindingBean body);

    /**
     * 上传设备信息
     */
    @PUT(Api.DEVICE)
    Observable<BaseJson> device(@Header("Token") String token,
                                            @Body DeviceBean request);
    //endregion
    
    //region 用户登陆的状态
    /**
     * 账号登陆
     */
    @POST(Api.LOGIN)
    Observable<BaseData<LoginEntity>> login(@Body Login request);

    /**
     * 退出登录
     */
    @POST(Api.SIGN_OUT)
    Observable<BaseData<Boolean>> signOut();

    /**
     * 修改账号密码
     */
    @POST(Api.UPDATE_PWD)
    Observable<BaseData<Boolean>> updatePwd(@Body UpdatePwdRequest request);
    //endregion

    //region 邮箱相关数据

    /**
     * 微软账号登陆后获取用户信息
     */
    @GET(Api.OUTLOOK_BASE_URL)
    Observable<OutLookLoginResponse> outlookLogin(@Header("Authorization") String token);


    /**
     * 获取收件箱的邮件
     */
    @GET(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_MESSAGE)
    Observable<BaseOutLook<List<MessageInfo>>> getOutLookMessage(@Header("Authorization") String token);

    /**
     * 按条数获取收件箱的邮件
     */
    @GET(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_MESSAGE)
    Observable<BaseOutLook<List<MessageInfo>>> getOutLookMessageMore(@Header("Authorization") String token, @Query("$top") int top);

    /**
     * 按条数和偏移量获取收件箱的邮件
     */
    @GET(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_MESSAGE)
    Observable<BaseOutLook<List<MessageInfo>>> getOutLookMessageMorePage(@Header("Authorization") String token, @Query("$top") int top, @Query("$skip") String skip);


    /**
     * 创建邮箱文件夹
     */
    @POST(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_CREATE_FOLDER)
    Observable<CreateFolderResponse> getCreateFolder(@Header("Authorization") String token
            , @Header("Content-Type") String contentType
            , @Body DisNameRequest request);


    /**
     *发送邮件
     */
    @POST(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_SEND_MESSAGE)
    Observable<ResponseBody> sendMessage(@Header("Authorization") String token
            , @Header("Content-Type") String contentType
            , @Body SendMessageRequest request);

    /**
     * 移动邮件
     */
    @POST(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_MESSAGE_MOVE)
    Observable<MoveMessageResponse> getMoveMessage(@Header("Authorization") String token
            , @Header("Content-Type") String contentType
            , @Path("id") String id, @Body DestinationIdRequest request);


    /**
     * 查询服务器的所有的邮箱文件夹
     */

    @GET(Api.OUTLOOK_BASE_URL +Api.OUTLOOK_FOLDER)
    Observable<BaseOutLook<List<FolderResponse>>> getOutLookFolderInfo(@Header("Authorization") String token
            , @Header("Content-Type") String contentType);


    /**
     * 修改邮件的已读状态
     */
    @PATCH(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_MESSAGE_IS_READ)
    Observable<BaseOutLook> isRead(@Header("Authorization") String token
            , @Header("Content-Type") String contentType
            , @Path("id") String id, @Body IsReadRequest request);

    /**
     * 转发邮件
     */
    @POST(Api.OUTLOOK_BASE_URL + Api.OUTLOOK_FORWARD)
    Observable<ResponseBody> forwardMessage(@Header("Authorization") String token
            , @Header("Content-Type") String contentType
            , @Path("id") String id, @Body ForwardRequest request);

    /**
     * 根据ip获取位置信息
     */
    @GET(Api.FREEGEO_IP)
    Observable<ipLocation> freegeoIp();
    //endregion

    //region 标签操作
    /**
     * 添加专属标签
     */
    @POST(Api.PRIVATE_TAG_ADD)
    Observable<BaseJson<List<ClassificationTagBean>>> addTag(@Header("Token") String token, @Body Map<String, List<Map<String, String>>> request);

    /**
     * 删除专属标签
     */
    @POST(Api.PRIVATE_TAG_DELETE)
    Observable<BaseJson> deleteTag(@Header("Token") String token, @Body Map<String,String> request);


    /**
     * 获取所有的公有标签
     */
    @POST(Api.TAG_LIST)
    Observable<BaseJson<PublicClassificationBean>> getPublicClassificationList(@Header("Token") String token, @Body Map<String, String> body);


    /**
     * 获取用户自定义的私有标签数据
     */
    @POST(Api.TAG_PRIVATE)
    Observable<BaseJson<SenderBean>> getPrivateSenderList(@Header("Token") String token, @Body Map<String, String> body);

    /**
     * 获取公有标签下面的发件人数据
     */
    @POST(Api.TAG_PUBLIC)
    Observable<BaseJson<SenderBean>> getPublicSenderList(@Header("Token") String token, @Body Map<String, Object> body);

    /**
     * 发件人设置标签
     * （ 发件人信封，星级  私有标签）
     */
    @POST(Api.TAG_SENDER_BINDING)
    Observable<BaseJson> bindingSender(@Header("Token") String token, @Body List<BindingSenderBean> request);

    /**
     * 统计邮件查看次数
     */
    @POST(Api.VIEWEDTIMES)
    Observable<BaseJson> viewedTimes(@Header("Token") String token, @Body Map<String, String> body);


    /**
     *  展示邮件的详细内容
     *
     */

    @POST(Api.VIEWEDCONTENT)
    Observable<BaseJson<DiscoverContentBean>>viewedContent(@Header("Token") String token, @Body Map<String, String> body);
    //endregion


    /**
     * 发现中邮件的列表
     */

    @POST(Api.DISCOVER_LIST)
    Observable<BaseJson<DiscoverListResponse>>discoverList(@Header("Token") String token, @Body DiscoverListRequest request);
}
