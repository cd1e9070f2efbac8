/* Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.AuthenticationCallback: only the members LUM calls. */
package com.microsoft.identity.client;

public interface AuthenticationCallback {

    void onSuccess(AuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
