/*
 * Draws a six-wedge hexagonal rating dial, with a two-line label beside each wedge and a pointer
 * aimed at one wedge. setValue maps a rating from 1 to 6 to an internal index and requests a
 * redraw. onDraw draws nothing until a valid value is stored. It then paints the colored wedges,
 * places the labels at fixed dp offsets around the centre, and rotates a triangle pointer with a
 * hub toward the chosen wedge. drawMultiLineText stacks each label's lines above, at, or below its
 * anchor.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class HexagonRatingView extends View {
    /**
     * Vertical placement of a multi-line label relative to its anchor point.
     */
    public static enum PositionType {
        TOP, CENTER, BOTTOM
    }

    private Paint mPaint;
    private Path mPath;

    /**
     * Labels and wedge colors are parallel arrays indexed clockwise from the upper-right wedge;
     * both need six entries because onDraw indexes 0 through 5.
     */
    private String[] tips = {"建议\n卖出", "建议\n观望", "建议\n买入", "建议\n增持", "建议\n持有", "建议\n减持"};
    private int[] tipPieBgColor = new int[]{0xFF00A16A, 0xFFFFF266, 0xFFF95446, 0xFFFF7266, 0xFFFCC86F, 0xFF7CC760};
    private float density;
    private float radius;
    private List<PointF> txtPositions;
    private float centerX;
    private float centerY;
    /**
     * -1 means no rating is set; onDraw draws nothing for values outside 1 to 6.
     */
    private int value = -1;

    public HexagonRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true); //抗锯齿
        mPaint.setDither(true); //防抖动
        mPath = new Path();
        txtPositions = new ArrayList<>();
        density = getResources().getDisplayMetrics().density;
        // Hexagon radius in pixels; the label offsets in onDraw are fixed dp values and do not
        // follow changes to it.
        radius = 111 * density; // default 111 * density
    }

    public HexagonRatingView(Context context) {
        this(context, null);
    }

    public HexagonRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (value > 6 || value < 1)
            return;
        // Integer division happens before the conversion to float, so an odd width drops the half
        // pixel.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(centerX, centerY);
        int i = 0;
        // Each wedge is a triangle from the centre to the top vertex to the vertex 60° clockwise,
        // at x = radius·sin 60° and y = −radius/2. Rotating the canvas 60° after each one fills
        // the hexagon.
        for (; i < 6; i++) {
            mPaint.setColor(tipPieBgColor[i]);
            mPath.reset();
            mPath.moveTo(0, 0);
            mPath.lineTo(0, -radius);
            mPath.lineTo((float) (radius * Math.sin(Math.toRadians(60))), -radius / 2);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            canvas.rotate(60);
        }
        // Restoring undoes the translate and the six rotations, so label positions use view
        // coordinates.
        canvas.restore();

        txtPositions.clear();

        // Anchors run clockwise from upper right to upper left, matching the wedge order.
        PointF pointF = new PointF(centerX + 56 * density, centerY - 83.5f * density);
        txtPositions.add(pointF);

        PointF pointF2 = new PointF(centerX + 106 * density, centerY);
        txtPositions.add(pointF2);

        PointF pointF5 = new PointF(centerX + 56 * density, centerY + 80 * density);
        txtPositions.add(pointF5);

        PointF pointF6 = new PointF(centerX - 56 * density, centerY + 80 * density);
        txtPositions.add(pointF6);

        PointF pointF3 = new PointF(centerX - 106 * density, centerY);
        txtPositions.add(pointF3);

        PointF pointF4 = new PointF(centerX - 56 * density, centerY - 83.5f * density);
        txtPositions.add(pointF4);

        // Text
        mPaint.setTextSize(15 * density);
        for (int j = 0; j < 6; j++) {
            // Right-side labels start at their anchor and left-side labels end at it, so all text
            // extends away from the hexagon.
            if (j < 3)
                mPaint.setTextAlign(Paint.Align.LEFT);
            else
                mPaint.setTextAlign(Paint.Align.RIGHT);
            // The label whose index equals the stored value gets a separate color.
            if (j == value)
                mPaint.setColor(0xFF343232);
            else
                mPaint.setColor(0xFF333333);

            PositionType type;
            // Upper labels rise from the anchor, side labels start at it, and lower labels start
            // one row below it.
            if (j == 0 || j == 5)
                type = PositionType.TOP;
            else if (j == 1 || j == 4)
                type = PositionType.CENTER;
            else
                type = PositionType.BOTTOM;

            drawMultiLineText(tips[j], txtPositions.get(j).x, txtPositions.get(j).y, mPaint, canvas, type);
        }

        // draw triangle
        mPaint.setColor(0xFFBEBEBE);
        canvas.save();
        canvas.translate(centerX, centerY);
        // The pointer runs along +x rotated by 60·value − 120 degrees, which is the centre of
        // wedge value − 1; e.g. stored value 2 gives 0° and points right into wedge 1.
        canvas.rotate(60 * value - 120);
        mPath.reset();
        // The pointer triangle and hub circles use raw pixel sizes, not density-scaled ones.
        mPath.moveTo(0, 20);
        mPath.lineTo(0, -20);
        mPath.lineTo(radius / 2, 0);
        mPath.close();
        canvas.drawPath(mPath, mPaint);

        // A grey circle with a smaller white circle on top leaves a ring-shaped hub over the
        // pointer's base.
        canvas.drawCircle(0, 0, 21, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(0, 0, 15, mPaint);

        canvas.restore();
    }

    void drawMultiLineText(String text, float x, float y, Paint paint, Canvas canvas, PositionType positionType) {
        String[] sArray = text.split("\n");
        // Line height is ascent plus descent, plus the stroke width when the paint strokes; a
        // tenth of that is added as the gap between lines.
        float textHeight = -paint.ascent() + paint.descent();
        if (paint.getStyle() == Paint.Style.FILL_AND_STROKE || paint.getStyle() == Paint.Style.STROKE)
            textHeight += paint.getStrokeWidth();
        float padding = textHeight * 0.1f;
        float offset = 0;
        for (int i = 0; i < sArray.length; i++) {
            // With row height h (line height plus gap), a two-line label puts its baselines at y −
            // h and y for TOP, y and y + h for CENTER, and y + h and y + 2h for BOTTOM.
            if (positionType == PositionType.TOP)
                offset = (textHeight + padding) * (i - 1);
            else if (positionType == PositionType.CENTER)
                offset = (textHeight + padding) * (i);
            else if (positionType == PositionType.BOTTOM)
                offset = (textHeight + padding) * (i + 1);
            canvas.drawText(sArray[i], x, y + offset, paint);
        }
    }


    public void setValue(int value) {
        // Out-of-range input is ignored and the previous rating stays.
        if (value > 6 || value < 1)
            return;
        // Ratings shift down by one, with 1 wrapping to 6; e.g. input 3 is stored as 2, whose
        // pointer aims at wedge 1.
        switch (value) {
            case 1:
                value = 6;
                break;
            case 2:
                value = 1;
                break;
            case 3:
                value = 2;
                break;
            case 4:
                value = 3;
                break;
            case 5:
                value = 4;
                break;
            case 6:
                value = 5;
                break;
            default:
                return;
        }
        this.value = value;
        // postInvalidate allows the call from a thread other than the UI thread.
        postInvalidate();
    }
}
