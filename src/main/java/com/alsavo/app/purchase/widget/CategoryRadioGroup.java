/*
 * Measures every button, then flows the visible ones into rows with placeChildren. onMeasure runs
 * that walk without placing anything, to learn the total height and the widest row. onLayout runs
 * it again with the final width and places each button. Both passes share one walk, so placement
 * matches the measured size as long as the width is the same.
 */
package com.alsavo.app.purchase.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup that lays its buttons out left to right in rows, starting a new row when the next
 * button does not fit.
 */
public class CategoryRadioGroup extends RadioGroup {

    public CategoryRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured against the group's own specs, with no width used up, before any
        // row is decided.
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // With no width limit, every button fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = placeChildren(maxWidth, false);
        // widest is set by the placeChildren call just above, so this line must come after it.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    private int widest;

    /**
     * Walks the measured buttons in rows of at most maxWidth, laying them out when layout is true.
     * Returns the rows' height and leaves the widest row's width in widest.
     */
    private int placeChildren(int maxWidth, boolean layout) {
        // Example: maxWidth 300 and three buttons 120 wide and 40 high, margins included. x runs
        // 120, then 240, then 360 overflows, so the third button starts a second row at y 40 and
        // ends at x 120. The result is 80 and widest is 240.
        int x = 0, y = 0, rowHeight = 0;
        widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a button wider than the row on a row of its own instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin, top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x);
        }
        return y + rowHeight;
    }
}
