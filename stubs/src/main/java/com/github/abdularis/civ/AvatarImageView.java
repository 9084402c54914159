// Stand-in for com.github.abdularis.civ.AvatarImageView (library com.github.abdularis:circularimageview, which no
// registry here serves): an ImageView that shows either an initial on a coloured circle (SHOW_INITIAL) or its image
// (SHOW_IMAGE). Only the members the app calls.
package com.github.abdularis.civ;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {
    public static final int SHOW_INITIAL = 1;
    public static final int SHOW_IMAGE = 2;

    private int state = SHOW_INITIAL;
    private String text = "";
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        // Only ImageView reads attrs here; the library also takes the avatar text, colour and
        // state from its own XML attributes.
        super(context, attrs);
        backgroundPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public int getAvatarBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public void setAvatarBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == SHOW_IMAGE) {
            // The image is drawn uncropped here, unlike the library, which clips it to a circle.
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        textPaint.setTextSize(radius);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
