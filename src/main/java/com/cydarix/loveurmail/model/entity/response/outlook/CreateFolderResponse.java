/*
 * Holds just the new folder's id, read through a Lombok getter.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;

/**
 * 创建的邮箱文件夹 (mailFolder)
 */
@Getter
public class CreateFolderResponse implements Serializable {
    private String id;
}
