/*
 * Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.PublicClientApplication: only the members LUM calls.
 * Signs in without a browser: the user is -Dlum.msal.user (default standin@outlook.com), the access token is
 * "msal-" + user; -Dlum.msal.cancel=true makes an interactive sign-in answer onCancel(). Signed-in users are kept
 * in SharedPreferences like MSAL's token cache.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PublicClientApplication {
    private static final int INTERACTIVE_REQUEST_CODE = 1001;
    private static final long TOKEN_LIFETIME = 3600 * 1000L;
    private static final String CACHE = "com.microsoft.identity.client.token";
    private static final String KEY_USERS = "users";

    private final SharedPreferences mCache;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AuthenticationCallback mInteractiveCallback;

    public PublicClientApplication(Context context, String clientId) {
        // The clientId is ignored in this stub, whereas MSAL uses it to name the app registration
        // that tokens are issued for.
        mCache = context.getApplicationContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        mInteractiveCallback = callback;
        mHandler.post(() -> handleInteractiveRequestRedirect(INTERACTIVE_REQUEST_CODE,
                Boolean.getBoolean("lum.msal.cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null));
    }

    public void handleInteractiveRequestRedirect(int requestCode, int resultCode, Intent data) {
        if (requestCode != INTERACTIVE_REQUEST_CODE || mInteractiveCallback == null) {
            return;
        }
        AuthenticationCallback callback = mInteractiveCallback;
        mInteractiveCallback = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        String user = System.getProperty("lum.msal.user", "standin@outlook.com");
        Set<String> users = new HashSet<>(mCache.getStringSet(KEY_USERS, new HashSet<>()));
        users.add(user);
        mCache.edit().putStringSet(KEY_USERS, users).apply();
        callback.onSuccess(result(user));
    }

    public void acquireTokenSilentAsync(String[] scopes, User user, AuthenticationCallback callback) {
        // This stub always succeeds, whatever the scopes or the cache hold, and never refreshes
        // anything, whereas MSAL fails the callback when it has no usable cached token for that
        // user.
        mHandler.post(() -> callback.onSuccess(result(user.getDisplayableId())));
    }

    public List<User> getUsers() throws MsalClientException {
        List<User> users = new ArrayList<>();
        for (String id : mCache.getStringSet(KEY_USERS, new HashSet<>())) {
            users.add(new User(id));
        }
        return users;
    }

    public void remove(User user) {
        Set<String> users = new HashSet<>(mCache.getStringSet(KEY_USERS, new HashSet<>()));
        users.remove(user.getDisplayableId());
        mCache.edit().putStringSet(KEY_USERS, users).apply();
    }

    private AuthenticationResult result(String user) {
        return new AuthenticationResult("msal-" + user, new Date(System.currentTimeMillis() + TOKEN_LIFETIME));
    }
}
