/*
 * Holds one read flag, which as a primitive boolean defaults to false.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

public class IsReadRequest {

    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
