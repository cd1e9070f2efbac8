/*
 * Holds the parameters of a mail search: tagId, regEmail, keyword, a search type code and a page
 * index. A caller can step to the next page in place with incrementPageIndex.
 */
package com.cydarix.loveurmail.model.entity;

public class SearchParamBean extends BaseBean {

    private String tagId;
    private String regEmail;
    private String keyword;
    private int mailSearchType;
    private int pageIndex;

    /**
     * The explicit zero matches Java's default for int. pageIndex also starts at 0, and the three
     * strings start as null.
     */
    public SearchParamBean() {
        mailSearchType = 0;
    }

    /**
     * Nothing is validated, so negative page indexes or null strings are stored as given.
     */
    public SearchParamBean(String tagId, String regEmail, String keyword,
                           int mailSearchType, int pageIndex) {
        this.tagId = tagId;
        this.regEmail = regEmail;
        this.keyword = keyword;
        this.mailSearchType = mailSearchType;
        this.pageIndex = pageIndex;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getRegEmail() {
        return regEmail;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMailSearchType() {
        return mailSearchType;
    }

    public void setMailSearchType(int mailSearchType) {
        this.mailSearchType = mailSearchType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Mutates this bean, so a caller reusing it for the next request sees the new page; for
     * example, 0 becomes 1. Past Integer.MAX_VALUE the int wraps to a negative value.
     */
    public void incrementPageIndex() {
        pageIndex++;
    }
}
