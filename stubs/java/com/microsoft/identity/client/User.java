/* Stand-in for MSAL Android 0.1.x com.microsoft.identity.client.User: only the members LUM calls. */
package com.microsoft.identity.client;

public class User {
    private final String mDisplayableId;

    User(String displayableId) {
        mDisplayableId = displayableId;
    }

    public String getDisplayableId() {
        return mDisplayableId;
    }
}
