/*
 * Holds a tab's id and title, set in the constructor, and a tag kept as a plain Object; only title
 * and tag can be read.
 */
package com.zenbefen.android.community.bean;

/**
 * One tab of a pager: its id, title and the column bean behind it.
 */
public class TabData {
    private String id;
    private String title;
    private Object tag;

    public TabData(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }
}
