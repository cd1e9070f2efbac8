/*
 * Wraps a single destination id for a request body.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

import java.io.Serializable;

public class DestinationIdRequest implements Serializable {

    /**
     * The field name starts with a capital D, so serializers that work from field names emit the
     * key DestinationId exactly.
     */
    private String DestinationId;

    public DestinationIdRequest() {
    }

    public DestinationIdRequest(String destinationId) {
        DestinationId = destinationId;
    }

    public String getDestinationId() {
        return DestinationId;
    }

    public void setDestinationId(String destinationId) {
        DestinationId = destinationId;
    }
}
