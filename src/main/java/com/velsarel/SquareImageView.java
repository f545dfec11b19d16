/*
 * An ImageView whose measured height is forced to equal its measured width, so it always lays out
 * square.
 */
package com.velsarel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The normal measure pass runs first so the width is resolved; a width of 240 then yields
        // 240 by 240, whatever the height spec asked.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
