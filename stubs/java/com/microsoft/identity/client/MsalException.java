/* Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.MsalException: only the members LUM calls. */
package com.microsoft.identity.client;

public class MsalException extends Exception {

    public MsalException(String message) {
        super(message);
    }
}
