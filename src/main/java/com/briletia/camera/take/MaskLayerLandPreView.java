package com.briletia.camera.take;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame over the camera preview: for documents (cards, licences, VIN) a card-shaped window in
 * a dimmed preview, the part a photo is cut to; for other photos the whole preview.
 */
public class MaskLayerLandPreView extends View {
    /** Width to height of an ID-1 card (85.6 mm x 54 mm). */
    public static final float CARD_RATIO = 85.6f / 54f;
    /** Share of the view's width the card window takes. */
    public static final float CARD_WIDTH_SHARE = 0.85f;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cameraCaptureType = -1;

    public MaskLayerLandPreView(Context context) {
        this(context, null);
    }

    public MaskLayerLandPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    public void setCameraCaptureType(int type) {
        this.cameraCaptureType = type;
        invalidate();
    }

    /** Cards, licences and the VIN get a card window; car, driver and other photos use the whole view. */
    public boolean isDocument() {
        switch (cameraCaptureType) {
            case 8:
            case 10:
            case 11:
            case 13:
                return false;
            default:
                return cameraCaptureType >= 0 && cameraCaptureType <= 19;
        }
    }

    /** The part of the preview a photo is cut to, in this view's pixels. */
    public Rect getMaskRectArea() {
        int w = getWidth();
        int h = getHeight();
        if (!isDocument() || w == 0 || h == 0) {
            return new Rect(0, 0, w, h);
        }
        int frameW = (int) (w * CARD_WIDTH_SHARE);
        int frameH = (int) (frameW / CARD_RATIO);
        if (frameH > h) {
            frameH = h;
            frameW = (int) (frameH * CARD_RATIO);
        }
        int left = (w - frameW) / 2;
        int top = (h - frameH) / 2;
        return new Rect(left, top, left + frameW, top + frameH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDocument()) {
            return;
        }
        Rect frame = getMaskRectArea();
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }
}
