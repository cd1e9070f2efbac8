package com.cydarix.loveurmail.mailbox.gmail;

import java.util.List;

/**
 * Gmail 邮件的 payload / parts (MessagePart)
 */
public class PartsBean {

    private String mimeType;
    private List<HeadersBean> headers;
    private BodyBean body;
    private List<PartsBean> parts;

    public String getMimeType() {
        return mimeType;
    }

    public List<HeadersBean> getHeaders() {
        return headers;
    }

    public BodyBean getBody() {
        return body;
    }

    public List<PartsBean> getParts() {
        return parts;
    }

    public static class HeadersBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class BodyBean {

        private String data;

        public String getData() {
            return data;
        }
    }
}
