/* Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.AuthenticationResult: only the members LUM calls. */
package com.microsoft.identity.client;

import java.util.Date;

public final class AuthenticationResult {
    private final String mAccessToken;
    private final Date mExpiresOn;

    AuthenticationResult(String accessToken, Date expiresOn) {
        mAccessToken = accessToken;
        mExpiresOn = expiresOn;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public Date getExpiresOn() {
        return mExpiresOn;
    }
}
