/*
 * Draws a three-slice donut chart of the normalTrade, reOpen and stopTrade counts, with each
 * slice's percentage printed inside the ring and the total in the centre. setData stores the
 * counts, rebuilds the centre text, clears the cached drawable and restarts the inherited
 * animator. The next onDraw renders the full pie once into an RGB_565 bitmap and keeps it as
 * mDrawable. Every draw, including those at later animation steps, paints that cached bitmap and
 * then covers the part not yet revealed with a white wedge whose size depends on fraction.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.belderix.utils.DoubleUtil;

public class TradePieChartView extends BaseLimitUpAnimatorView {
    private long normalTrade = 0;

    private long reOpen = 0;

    private long stopTrade = 0;

    private long total = 0;//总数

    /**
     * Slice colours by index: 0 for normalTrade, 1 for reOpen, 2 for stopTrade, matching the
     * percents array in onDraw.
     */
    private int[] colors = new int[]{0xFF089FE6, 0xFFF3B838, 0xFFF36838};

    /**
     * Angle in degrees, where -90 is 12 o'clock. The slice loop advances it by each slice's sweep,
     * and the end of onDraw puts it back.
     */
    private float startAngle = -90;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private Paint.FontMetrics fm;

    private float fontBaseLine;

    private RectF rectF;

    private TextLayoutBuilder builder;

    private Drawable mDrawable;


    public TradePieChartView(Context context) {
        this(context, null);
    }

    public TradePieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradePieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextPaint.setTextSize(10 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        fm = mTextPaint.getFontMetrics();
        // Offset added to each label's y so the glyphs sit roughly centred on the computed point,
        // instead of having their baseline there.
        fontBaseLine = -fm.descent + (fm.bottom - fm.top) / 2;
        builder = new TextLayoutBuilder().setAlignment(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, which also keeps the percentage division below from
        // running with a zero total.
        if (total == 0) return;//不绘制
        // The pie is built only once per setData, because setData clears mDrawable. Animation
        // frames reuse the bitmap and skip the trigonometry and text drawing.
        if (mDrawable == null) {
            rectF = new RectF(0, 0, getWidth(), getHeight());

            Bitmap.Config conf = Bitmap.Config.RGB_565;
            // 根据制定的宽、高和颜色信息创建一个Bitmap对象
            Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), conf);
            // 以bitmap为参数传入Canvas进行绘图
            Canvas bitmapCanvas = new Canvas(bmp);
            bitmapCanvas.drawColor(Color.WHITE);
            float[] percents = new float[3];
            percents[0] = 100 * (normalTrade * 1F / (total));
            percents[1] = 100 * (reOpen * 1F / total);
            percents[2] = 100 * (stopTrade * 1F / total);
            // Each slice starts where the previous one ended. For example, counts 5, 3 and 2 give
            // sweeps of 180, 108 and 72 degrees, from -90 to 90, then to 198, then to 270.
            for (int i = 0; i < 3; i++) {
                mPaint.setColor(colors[i]);
                bitmapCanvas.drawArc(rectF, startAngle, 360 * percents[i] / 100, true, mPaint);
                float endAngle = startAngle + 360 * percents[i] / 100;
                String text = DoubleUtil.formatFloatDot2(percents[i]) + "%";
                if (!text.startsWith("0.00")) {//百分比不为零才会绘制百分比文本信息
                    // The label sits on the slice's middle angle at radius width/2 - 15dp, using
                    // the same clockwise-from-3-o'clock convention as drawArc. A slice from -90 to
                    // 90 has its middle at 0, which gives x = centre + r and y = centre, on the
                    // right edge of the ring.
                    float x = (float) (getWidth() / 2 + (getWidth() / 2 - 15 * density) * Math.sin(Math.toRadians(90 + (startAngle + endAngle)
                            / 2)));
                    float y = (float) (getHeight() / 2 - (getWidth() / 2 - 15 * density) * Math.cos(Math.toRadians(90 + (startAngle + endAngle)
                            / 2)))
                            + fontBaseLine;
                    bitmapCanvas.drawText(text, x, y, mTextPaint);
                }
                startAngle = endAngle;
            }
            // The white disc of radius width/2 - 30dp hollows the pie into a ring. It lies inside
            // the 15dp label radius, so the labels stay visible. mPaint is left white here on
            // purpose, because the cover arc below draws with it.
            mPaint.setColor(Color.WHITE);
            bitmapCanvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 30 * density, mPaint);
            //缓存bitmap便于动画绘制
            mDrawable = new BitmapDrawable(getResources(), bmp);
            mDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        // After the bitmap, the white wedge starts at 270 + 360 * fraction and sweeps 360 - 360 *
        // fraction degrees. At fraction 0 it hides the whole pie, and at 0.25 only the quarter
        // from 12 to 3 o'clock shows. The centre text is drawn over it last.
        mDrawable.draw(canvas);
        //这往上是绘制bitmap缓存方便动画，下面绘制动画效果
        canvas.drawArc(rectF, 270 + 360 * fraction, 360 - 360 * fraction, true, mPaint);
        //绘制文本
        Layout layout = builder.build();
        // Centres the laid-out total text in the view. The canvas is not restored afterwards,
        // because nothing else is drawn after it.
        canvas.translate(getWidth() / 2 - layout.getWidth() / 2, getHeight() / 2 - layout.getHeight() / 2);
        layout.draw(canvas);

        // The reset runs on every draw, so the next bitmap build always begins at 12 o'clock.
        startAngle = -90;//重置图属性，否则绘制错误
    }

    public void setData(long normalTrade, long reOpen, long stopTrade) {
        this.normalTrade = normalTrade;
        this.reOpen = reOpen;
        this.stopTrade = stopTrade;
        // The counts are summed as longs. That sum is the denominator of every percentage and the
        // number shown in the centre.
        total = this.normalTrade + this.reOpen + this.stopTrade;
        //数据变化后需重新生成饼图缓存
        mDrawable = null;
        //重置中间文本
        SpannableString centerTextSS = new SpannableString(total + "只\n涨停合计");
        // index covers the digits plus the character after them. For total 25, the text is
        // "25只\n涨停合计" and index is 3. The first three characters get 20dp, red runs through the
        // newline at 3, 11dp starts at 3, and grey starts at 4.
        int index = String.valueOf(total).length() + 1;
        centerTextSS.setSpan(new AbsoluteSizeSpan((int) (20 * density), false), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerTextSS.setSpan(new ForegroundColorSpan(0xFFC31825), 0, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        centerTextSS.setSpan(new AbsoluteSizeSpan((int) (11 * density), false), index, centerTextSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerTextSS.setSpan(new ForegroundColorSpan(0xFF999999), index + 1, centerTextSS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setText(centerTextSS);
        //开始动画
        if (animator.isRunning()) animator.end();
        // Ending a running animation first makes the reveal restart from the beginning for the new
        // data.
        animator.start();
    }
}
