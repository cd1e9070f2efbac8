/*
 * Drives the Outlook screen. It signs the user in with MSAL, loads the profile, messages and
 * folders, and performs folder, move, read-flag, forward and send actions through
 * OutlookContract.Model. initData must run first, because it creates the PublicClientApplication
 * that the sign-in methods need. Silent and interactive sign-in both end in one callback, which
 * saves the access token to shared preferences and then requests the profile. The model authorizes
 * that request from the saved value. Each request runs through RxUtils.applySchedulers with the
 * view, and its result goes to the view, a toast, or only the log.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.model.entity.BaseOutLook;
import com.cydarix.loveurmail.model.entity.response.outlook.CreateFolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressRoot;
import com.cydarix.loveurmail.model.entity.response.outlook.FolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.MessageInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.MoveMessageResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.OutLookLoginResponse;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.MsalClientException;
import com.microsoft.identity.client.MsalException;
import com.microsoft.identity.client.MsalServiceException;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.User;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

@ActivityScope
public class OutlookPresenter extends BasePresenter<OutlookContract.Model, OutlookContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public OutlookPresenter(OutlookContract.Model model, OutlookContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /* Scopes requested: User.Read (read your own profile),
    Mail.Send (send mail), and Mail.ReadWrite (read/write your own mail). */
    final static String[] SCOPES = {"https://graph.microsoft.com/User.Read", "https://graph.microsoft.com/Mail.Send", "https://graph.microsoft.com/Mail.ReadWrite"};

    /**
     * Set only by initData. initLogin, getLogin and onSignOutClicked throw NullPointerException if
     * initData has not run.
     */
    private PublicClientApplication sampleApp;

    /**
     * Last message list received by getMessage; replaced on each success.
     */
    private List<MessageInfo> messageInfoList;

    private OutLookLoginResponse outLookLoginResponses;

    /**
     * Last successful MSAL result, kept by the shared callback.
     */
    private AuthenticationResult authResult;

    /**
     * Default paging offset; getSkip returns "0" when it is null.
     */
    private String skip = "0";

    /**
     * Last folder list received by getFolderInfo.
     */
    private List<FolderResponse> folderResponses;


    public void initData() {
        sampleApp = null;
        if (sampleApp == null) {
            // Builds the MSAL client from the view's activity and the client id string resource,
            // then gives the same instance to the view.
            sampleApp = new PublicClientApplication(mRootView.getActivity(), mRootView.getActivity().getResources().getString(R.string.outlook_client_id));
            mRootView.setPublicClientApplication(sampleApp);

        }
    }

    /**
     * Tries a silent token request for every account cached by MSAL. Each success runs the shared
     * callback, so two cached accounts produce two profile requests.
     */
    public void initLogin() {

        try {
            List<User> users = null;
            users = sampleApp.getUsers();

            // When no account is cached, nothing is requested, and sign-in needs getLogin.
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    sampleApp.acquireTokenSilentAsync(SCOPES, users.get(i), getAuthInteractiveCallback());
                }
            }


        } catch (MsalClientException e) {
            Log.d(TAG, "MSAL Exception Generated while getting users: " + e.toString());

        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, "User at this position does not exist: " + e.toString());
        }
    }

    /**
     * Opens interactive sign-in on the view's activity. The result reaches the same callback
     * initLogin uses.
     */
    public void getLogin() {
        /**
         * Once you've signed the user in,
         * you can perform acquireTokenSilent to obtain resources without interrupting the user.
         */
        sampleApp.acquireToken(mRootView.getActivity(), SCOPES, getAuthInteractiveCallback());
    }


    /**
     * Returns a new callback on each call. All of them write to the same presenter fields and
     * preference.
     */
    private AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                /* Successfully got a token, use it to call a protected resource - MSGraph */
                Log.d(TAG, "Successfully authenticated");
                Log.e(TAG, "ID Token received");
                authResult = authenticationResult;
                L.gi().writeLog("Successfully authenticated");
                // Must happen before getLoginInfo. OutlookModel.getLoginInfo builds its Bearer
                // header from this preference, so reversing the order would send the previous
                // token.
                DataHelper.setStringSF(mRootView.getActivity(), "token", authenticationResult.getAccessToken());
                // getExpiresOn() is a Date, and getTime() turns it into milliseconds since the
                // epoch.
                getLoginInfo(authenticationResult.getAccessToken(),authenticationResult.getExpiresOn().getTime());

            }

            // Only logs the failure; the view is not told, and the type checks below do nothing
            // else.
            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: " + exception.toString());

                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS, likely config issue */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.");
            }
        };
    }


    /**
     * The token and expiry passed in are not sent with the request; the model reads the saved
     * token itself. They are attached to the response before it reaches the view, and the sign-in
     * UI is then hidden.
     */
    public void getLoginInfo(String token,long time) {
        mModel.getLoginInfo()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<OutLookLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull OutLookLoginResponse responses) {
                        responses.setToken(token);
                        responses.setExpiresOn(time);
                        mRootView.setLoginInfo(responses);
                        mRootView.hideLogin();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Calling super hands the error to the injected RxErrorHandler.
                        super.onError(e);
                    }
                });
    }

    /**
     * Always returns a usable offset, falling back to "0" when the field is null.
     */
    public String getSkip() {
        return skip == null ? "0" : skip;
    }

    public void getMorePage(String token, int top, String skip) {

    }


    /**
     * The request uses the token stored in preferences. On success the list is cached and shown.
     * On failure the throwable's message goes to view.showMessage.
     */
    public void getMessage(String token, String top) {
        mModel.getOutLookInfo()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new Consumer<BaseOutLook<List<MessageInfo>>>() {
                    @Override
                    public void accept(BaseOutLook<List<MessageInfo>> response) throws Exception {
                        messageInfoList = response.getValue();
                        mRootView.setMessageInfo(response.getValue());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Takes the text after "skip=". "...$top=10&$skip=20" gives "20", but "...$skip=20&x=1" gives
     * "20&x=1". No "skip=", a trailing "skip=" (split drops the empty last piece), or two
     * occurrences all give "0".
     */
    public String getParseSkip(String skips) {
        String[] split = skips.split("skip=");
        if (split.length == 2) {
            return split[1];
        }
        return "0";
    }

    /**
     * On success the folders are cached and passed to the view. Failures are only logged.
     */
    public void getFolderInfo(String token) {
        mModel.getOutLookFolderInfo(token)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new Consumer<BaseOutLook<List<FolderResponse>>>() {
                    @Override
                    public void accept(BaseOutLook<List<FolderResponse>> response) throws Exception {
                        folderResponses = response.getValue();
                        // A null value list throws here. RxJava then sends that exception to the
                        // error consumer below, so setFolderInfo is skipped.
                        Log.e("getFolderInfo",response.getValue().toString());
                        mRootView.setFolderInfo(response.getValue());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("getFolderInfo",throwable.getMessage());
                    }
                });

    }

    /**
     * After creation the view is only told that a folder was made, through setCreateFolder. The
     * response itself goes to the log.
     */
    public void getCreateFolder(String token, String createName) {
        mModel.getCreateFolder(token,createName)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new Consumer<CreateFolderResponse>() {
                    @Override
                    public void accept(CreateFolderResponse response) throws Exception {
                        Log.e(TAG,response.toString());
                        mRootView.setCreateFolder();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("getCreateFolder",throwable.getMessage());
                    }
                });
    }

    /**
     * Neither result reaches the view; success and failure are both only logged.
     */
    public void getMoveMessage(String token, String mId, String dId) {
        mModel.getMoveMessage(token,mId,dId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new Consumer<MoveMessageResponse>() {
                    @Override
                    public void accept(MoveMessageResponse moveMessageResponse) throws Exception {
                        Log.e(TAG,moveMessageResponse.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("getMoveMessage",throwable.getMessage());
                    }
                });
    }

    /**
     * Overriding onError without calling super keeps failures away from RxErrorHandler; they are
     * only logged.
     */
    public void isRead(String token, String id, boolean isRead) {
        mModel.isRead(token,id,isRead)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseOutLook>(mErrorHandler) {
                               @Override
                               public void onNext(@NonNull BaseOutLook baseOutLook) {
                                Log.e(TAG,baseOutLook.toString());
                               }
                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.e("TAG",e.getMessage());
                            }
                        });

    }

    /**
     * The model authorizes this call with the token from preferences, so the caller passes none.
     */
    public void forward(String id, String content, List<EmailAddressRoot> to) {
        mModel.forward(id,content,to)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {

                        // A short success toast on the view's activity; onError shows a failure
                        // toast instead and skips RxErrorHandler.
                        Toast.makeText(mRootView.getActivity(), "成功", Toast.LENGTH_SHORT).show();
                        Log.e("kkk","成功");
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(mRootView.getActivity(), "失败", Toast.LENGTH_SHORT).show();
                        Log.e("kkk","失败");
                    }
                });
    }

    /**
     * Unlike forward, this call has no retry, so a single failure goes straight to the failure
     * toast.
     */
    public void sendMessage(String token, String subject, String content, List<String> toRecipients) {
        mModel.sendMessage(token,subject,content,toRecipients)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        Toast.makeText(mRootView.getActivity(), "成功", Toast.LENGTH_SHORT).show();
                        Log.e("kkk","成功");
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {

                        Toast.makeText(mRootView.getActivity(), "失败", Toast.LENGTH_SHORT).show();
                        Log.e("kkk","失败");
                    }
                });
    }

    /**
     * Removes every account from the MSAL token cache. Both branches end with all listed users
     * removed; the single-user branch just skips the loop.
     */
    private void onSignOutClicked() {
        try {
            List<User> users = null;
            users = sampleApp.getUsers();

            if (users != null) {
                if (users.size() == 1) {
                    /* We have 1 user */
                    /* Remove from token cache */
                    sampleApp.remove(users.get(0));

                } else {
                    /* We have multiple users */
                    for (int i = 0; i < users.size(); i++) {
                        sampleApp.remove(users.get(i));
                    }
                }
            }


        } catch (MsalClientException e) {
            // A failure while reading the accounts is only logged, and the accounts stay cached.
            Log.d(TAG, "MSAL Exception Generated while getting users: " + e.toString());

        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, "User at this position does not exist: " + e.toString());
        }
    }


}
