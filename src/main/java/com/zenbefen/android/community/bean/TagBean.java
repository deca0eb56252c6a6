/*
 * Holds only indexpic, kept as text and null when the data does not give it.
 */
package com.zenbefen.android.community.bean;

/**
 * A column, with the picture that may stand for its title.
 */
public class TagBean {
    private String indexpic;

    public String getIndexpic() {
        return indexpic;
    }
}
