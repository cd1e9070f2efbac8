/*
 * Turns Outlook mail operations into calls on the Retrofit CommonService, which it fetches from
 * the repository manager on every call. Each method either takes the access token from its caller
 * or builds a Bearer header with getToken. getToken reads the token that OutlookPresenter saved in
 * shared preferences after sign-in. Write operations first wrap their arguments in request
 * objects. Every method returns the service's Observable without subscribing, so OutlookPresenter
 * chooses threads and handles results.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.DataHelper;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseOutLook;
import com.cydarix.loveurmail.model.entity.request.outlook.DestinationIdRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.DisNameRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.EmailAddressInfoRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.EmailAddressRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.ForwardRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.IsReadRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.MessageInfoRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.SendMessageRequest;
import com.cydarix.loveurmail.model.entity.response.outlook.BodyInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.CreateFolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressRoot;
import com.cydarix.loveurmail.model.entity.response.outlook.FolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.MessageInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.MoveMessageResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.OutLookLoginResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OutlookModel extends BaseModel implements OutlookContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * Reached through OutlookModel_Factory, which supplies the repository manager, Gson and
     * Application from their providers.
     */
    @Inject
    public OutlookModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Drops the Application reference, so the model must not be used after this. getLoginInfo,
     * getOutLookInfo and forward all read the stored token through mApplication.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The Bearer header comes from the stored preference, not from a parameter. That preference is
     * only current once the sign-in callback has written it.
     */
    @Override
    public Observable<OutLookLoginResponse> getLoginInfo() {

        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .outlookLogin(getToken(mApplication));
    }

    /**
     * Fetches the first message list with the stored token, the same way getLoginInfo authorizes.
     */
    @Override
    public Observable<BaseOutLook<List<MessageInfo>>> getOutLookInfo() {


        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getOutLookMessage(getToken(mApplication));

    }

    /**
     * Unlike getOutLookInfo, the caller supplies both the token and the top count, and they are
     * passed through unchanged.
     */
    @Override
    public Observable<BaseOutLook<List<MessageInfo>>> getOutLookInfoMore(String token,int top) {

        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getOutLookMessageMore(token,top);

    }

    /**
     * The link, page size and skip offset are forwarded as given. The skip value is the kind of
     * string OutlookPresenter.getParseSkip extracts from a paging link.
     */
    @Override
    public Observable<BaseOutLook<List<MessageInfo>>> getOutLookInfoMorePage(String link, int top, String skip) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getOutLookMessageMorePage(link,top,skip);
    }

    @Override
    public Observable<BaseOutLook<List<FolderResponse>>> getOutLookFolderInfo(String token) {
        // Passes the caller's token and the literal "application/json" argument straight to the
        // service, with no request body.
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getOutLookFolderInfo(token,"application/json");
    }

    @Override
    public Observable<CreateFolderResponse> getCreateFolder(String token, String createName) {
        // The new folder's name is sent as the displayName field of a DisNameRequest body.
        DisNameRequest disNameRequest = new DisNameRequest();
        disNameRequest.setDisplayName(createName);
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getCreateFolder(token,"application/json",disNameRequest);

    }

    /**
     * Holds the last header built by getToken. The token parameters of the methods below shadow
     * it, so those methods use the caller's value instead.
     */
    private String token;
    @Override
    public Observable<MoveMessageResponse> getMoveMessage(String token, String mId, String dId) {
        // The destination folder id goes in the request body, while the message id mId is passed
        // to the service as its own argument.
        DestinationIdRequest destinationIdRequest = new DestinationIdRequest();
        destinationIdRequest.setDestinationId(dId);
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getMoveMessage(token,"application/json",mId,destinationIdRequest);
    }

    @Override
    public Observable<BaseOutLook> isRead(String token, String id, boolean isRead) {
        // One IsReadRequest carries the new read flag, so the same call marks a message either
        // read or unread.
        IsReadRequest request = new IsReadRequest();
        request.setRead(isRead);
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .isRead(token,"application/json",id,request);
    }

    @Override
    public Observable<ResponseBody> forward(String id, String content, List<EmailAddressRoot> to) {
        // The comment text and the recipient list are copied into a ForwardRequest. The token
        // comes from preferences rather than from the caller.
        ForwardRequest forwardRequest = new ForwardRequest();
        forwardRequest.setComment(content);
        forwardRequest.setToRecipients(to);
        return mRepositoryManager.obtainRetrofitService(CommonService.class).forwardMessage(getToken(mApplication),"application/json",id,forwardRequest);
    }

    /**
     * Builds a nested SendMessageRequest (message, body, recipient wrappers) from plain strings.
     * Each address string becomes its own recipient entry.
     */
    @Override
    public Observable<ResponseBody> sendMessage(String token, String subject, String content, List<String> toRecipients) {
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        MessageInfoRequest messageInfo = new MessageInfoRequest();
        List<EmailAddressRequest> toRequest = new ArrayList<>();
        List<EmailAddressRequest> ccRequest = new ArrayList<>();
        BodyInfo bodyInfo = new BodyInfo();
        // The content is declared as HTML, so markup in it is sent as markup.
        bodyInfo.setContentType("html");
        // Removes every percent sign before sending, so "50% off" becomes "50 off". A null content
        // throws NullPointerException here, before any request is built.
        bodyInfo.setContent(content.replaceAll("%",""));
        for (int i = 0; i < toRecipients.size(); i++) {
            EmailAddressRequest emailAddressRequest = new EmailAddressRequest();
            EmailAddressInfoRequest address = new EmailAddressInfoRequest();
            address.setAddress(toRecipients.get(i));
            emailAddressRequest.setEmailAddress(address);
            toRequest.add(emailAddressRequest);
        }
        messageInfo.setBody(bodyInfo);
        messageInfo.setSubject(subject);
        messageInfo.setToRecipients(toRequest);
        // The cc list is always sent empty; only the to list is filled.
        messageInfo.setCcRecipients(ccRequest);
        sendMessageRequest.setMessage(messageInfo);
        // The request flag asks that no copy be kept in Sent Items.
        sendMessageRequest.setSaveToSentItems(false);
        Log.e("kkk",new Gson().toJson(sendMessageRequest));
        return mRepositoryManager.obtainRetrofitService(CommonService.class).sendMessage(token,"application/json",sendMessageRequest);
    }

    /**
     * Prefixes the stored "token" preference with "Bearer ", so a stored value abc yields "Bearer
     * abc". The result is also cached in the token field.
     */
    public String getToken(Context context) {
        this.token = "Bearer "+ DataHelper.getStringSF(context, "token");
        return this.token;
    }
}
