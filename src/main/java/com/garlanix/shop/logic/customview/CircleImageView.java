/*
 * Draws the image clipped to a circle centred in the view. The radius is half the shorter side,
 * and onSizeChanged recomputes the circle whenever the view is resized.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView（头像、店铺logo），图片按控件内切圆裁剪
 */
public class CircleImageView extends ImageView {
    private Path mClipPath;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 以控件中心为圆心、短边一半为半径
        mClipPath = new Path();
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change there is no path yet, so the image draws without clipping.
        if (mClipPath == null) {
            super.onDraw(canvas);
            return;
        }
        // Saving before the clip and restoring after it keeps the clip from affecting anything
        // drawn later.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
