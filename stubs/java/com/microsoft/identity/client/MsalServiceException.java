/* Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.MsalServiceException: only the members LUM calls. */
package com.microsoft.identity.client;

public final class MsalServiceException extends MsalException {

    public MsalServiceException(String message) {
        super(message);
    }
}
