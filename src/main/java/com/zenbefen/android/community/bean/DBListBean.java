/*
 * Its String and long fields and public no-argument constructor fit what DDSqlite needs to store a
 * bean and read it back; the fields have no getters.
 */
package com.zenbefen.android.community.bean;

/**
 * The cached response of one URL, as Util.save writes it.
 */
public class DBListBean {
    private String url;
    private String data;
    private long save_time;

    public DBListBean() {
    }

    public DBListBean(String url, String data, long saveTime) {
        this.url = url;
        this.data = data;
        this.save_time = saveTime;
    }
}
