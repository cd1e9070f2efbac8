/* Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.MsalClientException: only the members LUM calls. */
package com.microsoft.identity.client;

public final class MsalClientException extends MsalException {

    public MsalClientException(String message) {
        super(message);
    }
}
