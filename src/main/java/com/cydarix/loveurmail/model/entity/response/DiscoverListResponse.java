/*
 * Reply listing Discover mails; each ItemsBean is a read-only summary with sender, subject,
 * snippet and date, filled from JSON.
 */
package com.cydarix.loveurmail.model.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 发现中邮件的列表
 */
public class DiscoverListResponse implements Serializable {

    /**
     * Stays null if the reply has no items key, so callers must check it before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {

        private String id;
        private String subject;
        private String snippet;
        private String fromEmail;
        private String fromEmailName;
        /**
         * Kept as a long exactly as the server sends it.
         */
        private long emailDate;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getSnippet() {
            return snippet;
        }

        public String getFromEmail() {
            return fromEmail;
        }

        public String getFromEmailName() {
            return fromEmailName;
        }

        public long getEmailDate() {
            return emailDate;
        }
    }
}
