/*
 * Plain data holder filled by Gson from forum api JSON, so its field names must match the response
 * keys. The same type also stores search-history keywords through fdb, where only title is set.
 */
package com.zenbefen.android.factory.bean;

import com.alsavo.commons.bean.DDImage;

/**
 * A forum as the forum api gives it, a section header row of a forum list (tag "1"), or a search
 * history row (its title is the keyword).
 */
public class CommunityBBSBean {
    private String id;
    private String title;
    private String brief;
    /**
     * Kept as a string and shown exactly as it arrives, e.g. by CommunityForDetailsActivity.
     */
    private String cares_num;
    private String all_post_num;
    /**
     * Compared with "1" to mark a section header row.
     */
    private String tag;
    private DDImage picUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public String getCares_num() {
        return cares_num;
    }

    public String getAll_post_num() {
        return all_post_num;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public DDImage getPicUrl() {
        return picUrl;
    }
}
