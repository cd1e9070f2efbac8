/*
 * Keeps only the moved mail's id; any stored id for that mail has to be replaced with this one.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;

/**
 * 移动后的邮件 (message)，id为新的邮件id
 */
@Getter
public class MoveMessageResponse implements Serializable {
    private String id;
}
