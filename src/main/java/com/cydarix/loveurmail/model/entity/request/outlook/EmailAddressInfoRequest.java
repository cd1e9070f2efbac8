/*
 * Outgoing address object; address stays null until the setter is called.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

public class EmailAddressInfoRequest {

    private String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
