package com.cydarix.loveurmail.mailbox.outlook.outlook;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.BaseOutLook;
import com.cydarix.loveurmail.model.entity.response.outlook.CreateFolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressRoot;
import com.cydarix.loveurmail.model.entity.response.outlook.FolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.MessageInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.MoveMessageResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.OutLookLoginResponse;
import com.microsoft.identity.client.PublicClientApplication;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface OutlookContract {
    interface View extends IView {
        Activity getActivity();

        void setPublicClientApplication(PublicClientApplication publicClientApplication);

        void setLoginInfo(OutLookLoginResponse outLookLoginResponse);

        void hideLogin();

        void setMessageInfo(List<MessageInfo> messageInfoList);

        void setFolderInfo(List<FolderResponse> folderResponseList);

        void setCreateFolder();
    }

    interface Model extends IModel {
        Observable<OutLookLoginResponse> getLoginInfo();

        Observable<BaseOutLook<List<MessageInfo>>> getOutLookInfo();

        Observable<BaseOutLook<List<MessageInfo>>> getOutLookInfoMore(String token, int top);

        Observable<BaseOutLook<List<MessageInfo>>> getOutLookInfoMorePage(String link, int top, String skip);

        Observable<BaseOutLook<List<FolderResponse>>> getOutLookFolderInfo(String token);

        Observable<CreateFolderResponse> getCreateFolder(String token, String createName);

        Observable<MoveMessageResponse> getMoveMessage(String token, String mId, String dId);

        Observable<BaseOutLook> isRead(String token, String id, boolean isRead);

        Observable<ResponseBody> forward(String id, String content, List<EmailAddressRoot> to);

        Observable<ResponseBody> sendMessage(String token, String subject, String content, List<String> toRecipients);
    }
}
