/*
 * Draws two layered sine waves that fill the view from a water line down to the bottom, optionally
 * clipped to a centred circle. Shift, water level and amplitude are stored as ratios and changed
 * through public setters, and each setter redraws only when its value actually changes. Nothing is
 * drawn until setShowWave(true) is called. Both layers are drawn again from the current ratios on
 * every onDraw.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹View（首页头部，白底上的浅红色波浪）
 * 波浪位移、水位、振幅由 WaveViewAnimator 通过属性名
 * "waveShiftRatio"、"waterLevelRatio"、"amplitudeRatio" 反射调用对应的 setter，勿改名
 */
public class WaveView extends View {
    /** 外形：圆形或矩形 */
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private static final int BEHIND_WAVE_COLOR = Color.parseColor("#1AD83B3B");
    private static final int FRONT_WAVE_COLOR = Color.parseColor("#33D83B3B");

    /** 波浪水平位移，0~1 为一个波长 */
    private float mWaveShiftRatio = 0f;
    /** 水位高度占控件高度的比例 */
    private float mWaterLevelRatio = 0.5f;
    /** 振幅占控件高度的比例 */
    private float mAmplitudeRatio = 0.05f;
    private boolean mShowWave;
    private ShapeType mShapeType = ShapeType.CIRCLE;

    private Paint mBehindPaint;
    private Paint mFrontPaint;
    private Path mWavePath = new Path();
    private Path mClipPath = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBehindPaint.setColor(BEHIND_WAVE_COLOR);
        mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFrontPaint.setColor(FRONT_WAVE_COLOR);
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (mAmplitudeRatio != amplitudeRatio) {
            mAmplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Skips drawing while hidden or before layout, which also keeps drawWave from dividing by
        // a zero width.
        if (!mShowWave || w == 0 || h == 0) {
            return;
        }
        int saveCount = canvas.save();
        // SQUARE skips the clip, so the waves fill the whole rectangle.
        if (mShapeType == ShapeType.CIRCLE) {
            mClipPath.reset();
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        // 后面一层错开半个波长
        drawWave(canvas, w, h, mWaveShiftRatio + 0.5f, mBehindPaint);
        drawWave(canvas, w, h, mWaveShiftRatio, mFrontPaint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 画一层正弦波，波长等于控件宽度
     */
    private void drawWave(Canvas canvas, int w, int h, float shift, Paint paint) {
        // For example, with a height of 200, a level of 0.5 and an amplitude of 0.05, the water
        // line is at y=100. The wave then swings 10 pixels each way, between 90 and 110.
        float waterTop = h * (1f - mWaterLevelRatio);
        float amplitude = h * mAmplitudeRatio;
        // One full period spans the width. Because the shift is scaled by 2π, a shift of 1 looks
        // the same as 0, and the extra 0.5 passed for the back layer puts it half a period out of
        // phase.
        double omega = 2 * Math.PI / w;
        mWavePath.reset();
        // Starting at the bottom-left, tracing the curve and then returning to the bottom-right
        // before closing fills the whole area under the curve.
        mWavePath.moveTo(0, h);
        for (int x = 0; x <= w; x++) {
            float y = (float) (waterTop + amplitude * Math.sin(omega * x + 2 * Math.PI * shift));
            mWavePath.lineTo(x, y);
        }
        mWavePath.lineTo(w, h);
        mWavePath.close();
        canvas.drawPath(mWavePath, paint);
    }
}
