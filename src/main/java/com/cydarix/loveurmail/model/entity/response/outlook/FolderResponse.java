/*
 * A mail folder's id and display name, read-only through Lombok getters.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;

/**
 * 邮箱文件夹 (mailFolder)
 */
@Getter
public class FolderResponse implements Serializable {
    private String id;
    private String displayName;
}
