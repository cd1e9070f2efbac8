/*
 * Tag record returned by the server; addTag reads its id, name and path to build the local
 * category row.
 */
package com.cydarix.loveurmail.model.entity.response;

import java.io.Serializable;

/**
 * 标签
 */
public class ClassificationTagBean implements Serializable {

    private String id;
    private String name;
    /**
     * Both flags are kept as ints and returned unchanged by their getters.
     */
    private int isPublic;
    private int isShow;
    private String path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getPath() {
        return path;
    }
}
