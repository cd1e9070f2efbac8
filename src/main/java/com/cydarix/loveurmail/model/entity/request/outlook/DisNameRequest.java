/*
 * Folder-creation body whose displayName stays null until it is set.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

/**
 * 创建邮箱文件夹
 */
public class DisNameRequest {

    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
