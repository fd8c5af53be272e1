/*
 * Draws a bar chart of up to ten yearly counts, with a y-axis of eight ticks, a year label under
 * each bar and the count above it. setData stores the list and finds its extremes by pairwise
 * comparison. From those it sets a symmetric scale, the tick step and the y-axis x-position
 * xStart, then posts a baseline update and a relayout. onMeasure sizes the width from xStart,
 * onSizeChanged derives paddings and the bar area, and onDraw draws the bars first and the axes
 * and labels over them. Nothing is drawn until a non-empty list has been set.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;

import java.util.List;

/**
 * 行业十年业绩增长
 */

public class IndustrySelfCompareView extends BaseView {

  //Y Alias text font size
  private int valueTextSize = (int) (9 * density);
  //x Alias text font size
  private int nameTextSize = (int) (7 * density);
  //scale label padding
  private float kdPadding = 7 * density;
  //Bar area top padding
  private float topPadding;
  //Bar area bottom padding
  private float bottomPadding;
  //Bar area total height
  private float totalBarHeight;
  //Space width of each bar item
  private float barItemSpaceWidth = 31 * density;
  //half of bar width
  private float halfBarWidth = 11.5f * density;
  //Max bar count
  private final int MAX_BAR_COUNT = 10;
  //Y Alias item number
  private final int Y_ALIAS_ITEM_COUNT = 8;
  //Y Alias item default value
  private float yAliasItemValue;
  //Up Bar color
  private int barUpColor = 0xFF089FE6;
  //Down Bar color
  private int barDownColor = 0xFF1AAE52;
  //Background Bar color
  private int barBgColor = 0xFFf5f5f5;
  //Text color
  private int textColor = 0xff666666;
  //Dash color
  private int dashLineColor = 0xFF089FE6;
  //Y Alias item default height
  private float yAliasItemHeight;

  //X-axis start X coordinate
  private float xStart;
  //X-axis start Y coordinate
  private float yStart;
  //Maximum value of the axis
  private float maxValue;
  //Mininum value of the axis
  private float minValue;
  //data list
  private List<IndustryTenYearsGrowthEntity> mList;

  //Paint to paint
  private Paint mPaint;

  public IndustrySelfCompareView(Context context) {
    this(context, null);
  }

  public IndustrySelfCompareView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Fills with an anti-aliased, dithered paint and moves the view to a software layer on API 11
   * and up.
   */
  public IndustrySelfCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG//抗锯齿画笔
        | Paint.DITHER_FLAG//使用防抖动画笔
    );
    mPaint.setStyle(Paint.Style.FILL);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int defaultHeight = resolveSize(0, heightMeasureSpec);
    // The width always leaves room for MAX_BAR_COUNT slots, whatever the list size, and is only
    // xStart wider than that. Before setData, xStart is 0.
    int defaultWidth =
        (int) ((xStart + barItemSpaceWidth * MAX_BAR_COUNT));
    setMeasuredDimension(defaultWidth, defaultHeight);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    //Initialize the area of the histogram
    topPadding = FontUtils.measureTextHeight("0123456789", valueTextSize) + kdPadding;
    bottomPadding = FontUtils.measureTextHeight("0123456789\nQ1", nameTextSize)
        + kdPadding;
    // The bar area is what remains of the height between the tallest value text above it and the
    // two-line year text below it.
    totalBarHeight = height - topPadding - bottomPadding;
    yAliasItemHeight = totalBarHeight / Y_ALIAS_ITEM_COUNT;
    // With no negative values the baseline sits at the bottom of the bar area; otherwise it sits
    // at the vertical middle, leaving half the height to each sign.
    yStart = minValue == 0 ? height - bottomPadding : totalBarHeight / 2 + topPadding;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mList == null || mList.size() == 0) return;
    drawBar(canvas);
    drawXYAlias(canvas);
  }

  private void drawBar(Canvas canvas) {
    float value, yValue, xValue;
    for (int i = 0; i < mList.size(); i++) {
      value = mList.get(i).getCount();
      xValue = xStart + (i + 0.5f) * barItemSpaceWidth;
      //关键的计算在这里
      yValue = yStart - mList.get(i).getCount() / (maxValue - minValue) * totalBarHeight;
      //初始化底色矩形
      mPaint.setColor(barBgColor);
      RectF rectF = new RectF();
      rectF.bottom = yStart;
      // The background bar runs from the baseline to the top: the full height when minValue is 0,
      // the upper half when the scale is symmetric.
      rectF.top = yStart - (maxValue / (maxValue - minValue)) * totalBarHeight;
      rectF.left = xValue - halfBarWidth;
      rectF.right = rectF.left + 2 * halfBarWidth;
      canvas.drawRect(rectF, mPaint);
      //初始化数据矩形
      if (value > 0) {
        mPaint.setColor(barUpColor);
        rectF.top = yValue;
        rectF.bottom = yStart;
      } else {
        mPaint.setColor(barDownColor);
        rectF.top = yStart;
        rectF.bottom = yValue;
      }
      canvas.drawRect(rectF, mPaint);
    }
  }

  private void drawXYAlias(Canvas canvas) {
    float xAliasOffset = 4 * density;
    float yAliasOffset = 4 * density;
    Paint xyAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    TextPaint aliasTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    aliasTextPaint.setColor(textColor);
    xyAliasPaint.setStrokeWidth(density);
    xyAliasPaint.setColor(Color.BLACK);
    xyAliasPaint.setStyle(Paint.Style.FILL);

    //绘制X轴
    canvas.drawLine(xStart - xAliasOffset, yStart, width, yStart, xyAliasPaint);
    aliasTextPaint.setTextAlign(Paint.Align.RIGHT);
    aliasTextPaint.setTextSize(valueTextSize);
    canvas.drawText("0.00", xStart - kdPadding,
        yStart + FontUtils.getFontBaseLine(aliasTextPaint.getFontMetrics()), aliasTextPaint);
    //绘制Y轴
    canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, xyAliasPaint);
    float yValue = 0f;
    // Each tick is yAliasItemHeight apart and is labelled with yAliasItemValue times its step
    // index.
    for (int i = 1; i <= Y_ALIAS_ITEM_COUNT; i++) {
      //有负值时，i为偶数向基础线上方偏移，为奇数向基础线下方偏移
      if (minValue == 0) {
        yValue = i;
      } else {
        // i = 1..8 maps to -1, 1, -2, 2, -3, 3, -4, 4, so four ticks sit on each side. Four steps
        // of totalBarHeight/8 reach exactly the half-height edge.
        yValue = (float) (Math.pow(-1, i % 2) * Math.ceil(i * 1.0 / 2));
      }
      canvas.drawLine(xStart - xAliasOffset, yStart - yAliasItemHeight * yValue,
          xStart, yStart - yAliasItemHeight * yValue, xyAliasPaint);
      canvas.drawText((DoubleUtil.formatFloatDot2(yAliasItemValue * yValue)), xStart - kdPadding,
          FontUtils.getFontBaseLine(aliasTextPaint.getFontMetrics()) + yStart - yAliasItemHeight
              * yValue, aliasTextPaint);
    }
    //绘制下方虚线
    if (minValue < 0) {
      xyAliasPaint.setColor(dashLineColor);
      xyAliasPaint.setPathEffect(new DashPathEffect(new float[] { 3 * density, 3 * density }, 0));
      canvas.drawLine(xStart, height - bottomPadding, width, height - bottomPadding, xyAliasPaint);
      xyAliasPaint.setPathEffect(null);
      //绘制圆点
      for (int i = 0; i < MAX_BAR_COUNT; i++) {
        float cX = xStart + (i + 0.5f) * barItemSpaceWidth;
        xyAliasPaint.setStyle(Paint.Style.STROKE);
        xyAliasPaint.setColor(dashLineColor);
        canvas.drawCircle(cX, height - bottomPadding, 2 * density, xyAliasPaint);
        xyAliasPaint.setStyle(Paint.Style.FILL);
        xyAliasPaint.setColor(Color.WHITE);
        canvas.drawCircle(cX, height - bottomPadding, 1 * density, xyAliasPaint);
      }
    }
    //绘制年份标签
    TextLayoutBuilder builder = new TextLayoutBuilder();
    Layout textLayout;
    builder.setTextSize(nameTextSize)
        .setTextColor(textColor)
        .setAlignment(Layout.Alignment.ALIGN_CENTER);
    canvas.save();
    for (int i = 0; i < mList.size(); i++) {
      float textX = xStart + (i + 0.5f) * barItemSpaceWidth;
      builder.setText(mList.get(i).getYear());
      // Only the first label is centered, on its own width. Later labels shift by one slot width,
      // so they stay centered only if they are as wide as the first. save/restore undoes the
      // cumulative translation.
      if (i == 0) {
        canvas.translate(textX - (builder.build().getWidth() / 2),
            height - builder.build().getHeight());
      } else {
        canvas.translate(barItemSpaceWidth, 0);
      }
      textLayout = builder.build();
      textLayout.draw(canvas);
    }
    canvas.restore();
    //绘制数量
    aliasTextPaint.setTextAlign(Paint.Align.CENTER);
    for (int i = 0; i < mList.size(); i++) {
      float textX = xStart + (i + 0.5f) * barItemSpaceWidth;
      // The counts are drawn centered over each bar, with their baseline one kdPadding above the
      // bar area.
      canvas.drawText(DoubleUtil.formatFloatDot2(mList.get(i).getCount()), textX,
          topPadding - kdPadding, aliasTextPaint);
    }
  }

  /**
   * A null list is ignored and the previous data is kept.
   */
  public void setData(List<IndustryTenYearsGrowthEntity> list) {
    if (null == list) return;
    mList = list;
    //get the max and min value
    float[] result = getMaxMinValue();
    //维护最大最小值
    maxValue = Math.max(Math.abs(result[0]), Math.abs(result[1])) * 1.1f;
    minValue = result[1] >= 0 ? 0 : -maxValue;
    yAliasItemValue = (maxValue - minValue) / Y_ALIAS_ITEM_COUNT;
    // The y-axis sits just right of the widest tick label, which is maxValue when all counts are
    // non-negative and otherwise -maxValue.
    xStart = FontUtils.measureTextWidth(
            //根据最大刻度文字宽度确定Y轴位置
            DoubleUtil.formatFloatDot2(minValue == 0 ? maxValue : -maxValue), valueTextSize)
        + kdPadding;
    // Posted so the baseline is recomputed with the current paddings. requestLayout is needed
    // because the measured width depends on the new xStart.
    post(() -> {
      //根据最小值是否为0确定横坐标位置
      yStart = minValue == 0 ? height - bottomPadding : totalBarHeight / 2 + topPadding;
      requestLayout();
    });
    postInvalidate();
  }

  /**
   * 获取数据集中的最大最小值
   */
  private float[] getMaxMinValue() {
    float[] value = new float[] { 0, 0 };
    float temp_max = 0;
    float temp_min = 0;
    if (mList == null || mList.size() == 0) {
      value = new float[] { 0, 0 };
    } else if (mList.size() == 1) {
      temp_max = Math.abs(mList.get(0).getCount());
      value = new float[] { temp_max, -temp_max };
    } else {
      int length = mList.size();
      int startIndex;
      // Seeding from one pair (even length) or from one element (odd length) leaves an even number
      // of items, so i + 1 is always in range. For [4, 9, -2, 7] the seed pair gives max 9, min 4,
      // and the pair (-2, 7) lowers the min to -2.
      if (length % 2 == 0) {
        startIndex = 2;
        if (mList.get(0).getCount() > mList.get(1).getCount()) {
          temp_max = mList.get(0).getCount();
          temp_min = mList.get(1).getCount();
        } else {
          temp_max = mList.get(1).getCount();
          temp_min = mList.get(0).getCount();
        }
      } else {
        startIndex = 1;
        temp_max = mList.get(0).getCount();
        temp_min = mList.get(0).getCount();
      }
      // 成对比较求最大最小值
      float max1, min1;
      // Each pair costs three comparisons, one inside the pair and one against each running
      // extreme, instead of four.
      for (int i = startIndex; i < length; i += 2) {
        if (mList.get(i).getCount() > mList.get(i + 1).getCount()) {
          max1 = mList.get(i).getCount();
          min1 = mList.get(i + 1).getCount();
        } else {
          max1 = mList.get(i + 1).getCount();
          min1 = mList.get(i).getCount();
        }
        if (max1 > temp_max) {
          temp_max = max1;
        }
        if (min1 < temp_min) {
          temp_min = min1;
        }
      }
      value = new float[] { temp_max, temp_min };
    }
    return value;
  }
}
