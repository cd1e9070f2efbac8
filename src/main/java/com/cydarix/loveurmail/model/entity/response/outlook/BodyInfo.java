/*
 * Lombok adds getters and setters for the body's content type and text.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 邮件正文 (itemBody)
 */
@Getter
@Setter
public class BodyInfo implements Serializable {
    private String contentType;
    private String content;
}
