/*
 * Wraps one EmailAddressInfo under the emailAddress field, with accessors generated by Lombok.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EmailAddressRoot implements Serializable {
    private EmailAddressInfo emailAddress;
}
