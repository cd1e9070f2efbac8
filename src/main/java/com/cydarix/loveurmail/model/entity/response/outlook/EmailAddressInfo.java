/*
 * Name and address pair, readable and writable through Lombok accessors.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EmailAddressInfo implements Serializable {
    private String name;
    private String address;
}
