/*
 * Callback given the position of the page just selected.
 */
package com.zenbefen.android.community.constants;

public interface OnPageSelectListener {

    void onPageSelect(int position);
}
