/*
 * Draws a combined chart of up to six columns: one bar per column, scaled from zero to the largest
 * bar value, and a polyline scaled between the smallest and largest line values. Callers pass the
 * three arrays to setData and pick a label style with setType; onDraw checks the data, computes
 * the ranges and axis labels, then draws axes, bars with the line, and a two-entry legend. The
 * legend's vertical position depends on xColumnMaxPosition, which drawMultiLineText raises while
 * the x labels are drawn, so the axes must be drawn before the legend.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.utils.DoubleUtil;

public class CombinedView extends View {
	/**
	 * Pixels per dp; every "n * density" below converts a dp size to pixels.
	 */
	private float density = getResources().getDisplayMetrics().density;
	/**
	 * yHeight is the plot height, 105dp, split into yItemCount equal steps.
	 */
	private float startX, startY, yHeight = 105 * density; 
	private float xWidth, itemWidth, itemHeight;
	private int xItemCount, yItemCount = 5;
	/**
	 * Index 0 holds the maximum and index 1 the minimum; both arrays are rebuilt by getMaxAndMin()
	 * on every draw.
	 */
	private float[] BAR_MAX_AND_MIN;
	private float[] LINE_MAX_AND_MIN;
	/**
	 * ARGB with alpha 0x99, so the bars are semi-transparent over the line and axes.
	 */
	private int barColor = 0x992c60ca;
	private int lineColor = 0xFFFB7829;
	private float[] yBarValues;
	private float[] yLineValues;
	/**
	 * One label per tick, from 0 up to the top tick, hence yItemCount + 1 slots.
	 */
	private String[] xAliasValues, yAliasValues = new String[yItemCount + 1];
	private Paint mPaint = new Paint();
	Rect bound;
	public CombinedView(Context context) {
		this(context, null);
	}

	public CombinedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CombinedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint.setAntiAlias(true); // 设置是否使用抗锯齿功能
		mPaint.setDither(true); // 是否使用防抖动功能
	}
	
	public final static int TYPE_CUSTOM = 1;
	public final static int TYPE_PERCENT = 2;
	/**
	 * Defaults to 0, which matches neither constant: the legend text stays empty, and the
	 * ternaries that test only TYPE_CUSTOM fall through to percent formatting.
	 */
	private int type;
	/**
	 * Lowest text baseline reached below the x axis; reset only by setData, so across redraws it
	 * only grows.
	 */
	private float xColumnMaxPosition;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn unless all three arrays are present, equally long and no longer than
		// six.
		if (isValueValid()) {
			getMaxAndMin();
			for (int i = 0; i < yItemCount + 1; i++) {
				if (i == 0) {
					yAliasValues[i] = "0.00";
				} else if (i == yItemCount) {
					// The top label is the bar maximum printed as a double, e.g. 12 gives "12.0".
					yAliasValues[i] = String.valueOf(1.0 * BAR_MAX_AND_MIN[0]);
				} else {
					yAliasValues[i] = String.valueOf(DoubleUtil.formatFloatDot1(1.0f * BAR_MAX_AND_MIN[0] / yItemCount * i));
				}
			}

			// TYPE_CUSTOM starts the plot 40dp in and ignores left padding; any other type uses
			// 50dp plus the left padding.
			startX = (type == TYPE_CUSTOM ? 40 : 50) * density + (type == TYPE_CUSTOM ? 0 : getPaddingLeft());
			startY = 18 * density + getPaddingTop();

			xItemCount = xAliasValues.length;
			xWidth = getWidth() - startX - getPaddingRight();
			// One more slot than there are columns, so bar i is centred at startX + (i + 1) *
			// itemWidth; with 5 columns on a 300px width, itemWidth is 50px and bars sit at 50,
			// 100, ... 250 past startX.
			itemWidth = xWidth / (xItemCount + 1);
			itemHeight = yHeight / yItemCount;
			mPaint.setStrokeWidth(1);
			bound = new Rect();
			drawXYAXis(canvas);			
			drawBarLine(canvas);

			mPaint.setStrokeWidth(1);
			mPaint.setTextSize(12 * density);
			mPaint.setTextAlign(Align.LEFT);
			mPaint.setStyle(Style.FILL);
			// Keeps the legend below the axis even when no x label was drawn: at least 5dp under
			// the x axis line.
			xColumnMaxPosition = xColumnMaxPosition < startY + yItemCount * itemHeight + 5 * density ? startY + yItemCount
					* itemHeight + 5 * density : xColumnMaxPosition;
			RectF bottomLeftRectF = new RectF();
			bottomLeftRectF.left = 50 * density;
			bottomLeftRectF.right = bottomLeftRectF.left + 31 * density;
			// The legend swatches are 31dp by 3dp, placed 15dp below the lowest x label.
			bottomLeftRectF.top = xColumnMaxPosition + 15 * density;
			bottomLeftRectF.bottom = bottomLeftRectF.top + 3 * density;
			mPaint.setColor(barColor);
			canvas.drawRect(bottomLeftRectF, mPaint);
			FontMetrics fm = mPaint.getFontMetrics();
			String txt = "";
			if(type == TYPE_CUSTOM){
				txt = "买入评级数量";
			}else if(type == TYPE_PERCENT){
				txt = "持仓占比";
			}
			// The baseline is derived from the swatch's vertical centre and the font metrics so
			// the text sits level with the swatch.
			canvas.drawText(txt, bottomLeftRectF.right + 6 * density, (bottomLeftRectF.top + bottomLeftRectF.bottom)
					/ 2 - fm.descent + (fm.bottom - fm.top) / 2, mPaint);
			RectF bottomRightRectF = new RectF();
			// The second legend entry always starts at the horizontal middle of the view.
			bottomRightRectF.left = getWidth() / 2;
			bottomRightRectF.right = bottomRightRectF.left + 31 * density;
			bottomRightRectF.top = bottomLeftRectF.top;
			bottomRightRectF.bottom = bottomLeftRectF.bottom;
			mPaint.setColor(lineColor);
			canvas.drawRect(bottomRightRectF, mPaint);
			fm = mPaint.getFontMetrics();
			mPaint.getTextBounds("收盘价", 0, "收盘价".length(), bound);
			canvas.drawText("收盘价", bottomRightRectF.right + 6 * density, (bottomRightRectF.top + bottomRightRectF.bottom)
					/ 2 - fm.descent + (fm.bottom - fm.top) / 2, mPaint);
		}
	}

	private void drawXYAXis(Canvas canvas) {
		mPaint.setColor(Color.BLACK);// 设置轴线颜色
		// The x axis lies at startY + yItemCount * itemHeight, which equals startY + yHeight.
		canvas.drawLine(startX, startY + yItemCount * itemHeight, startX + xWidth, startY + yItemCount * itemHeight, mPaint);

		mPaint.setTextSize(15 * density);
		mPaint.setTextAlign(Align.CENTER);
		// xItemCount + 1 ticks: tick 0 sits on the y axis and tick i (i > 0) carries the label of
		// column i - 1.
		for (int i = 0; i < xItemCount + 1; i++) {// 画X轴坐标
			mPaint.setColor(Color.BLACK);// 设置颜色
			canvas.drawLine(startX + i * itemWidth, startY + yItemCount * itemHeight, startX + i * itemWidth, startY + yItemCount
					* itemHeight + 8, mPaint);
			if (i > 0) {
				mPaint.setColor(0xff666666);// 设置颜色
				mPaint.getTextBounds(xAliasValues[i - 1] + (type == TYPE_CUSTOM ? "" : "%"), 0, xAliasValues[i - 1].length(), bound);
				// Labels may span several lines split on "\n"; this call also updates
				// xColumnMaxPosition.
				drawMultiLineText(xAliasValues[i - 1],  startX + i * itemWidth, startY + yItemCount * itemHeight
						+ bound.height() + 6 * density, mPaint, canvas);
			}
		}
		canvas.drawLine(startX, startY, startX, startY + yItemCount * itemHeight, mPaint);
		mPaint.setTextSize(22);
		mPaint.setTextAlign(Align.RIGHT);
		// Only the bottom and top ticks get a mark and a label.
		for (int i = 0; i < yItemCount + 1; i++) {// 画Y轴坐标
			if (i == 0 || i == yItemCount) {
				canvas.drawLine(startX - 4 * density, startY + i * itemHeight, startX, startY + i * itemHeight, mPaint);
				mPaint.getTextBounds(yAliasValues[i], 0, yAliasValues[i].length(), bound);
				if (i == 0) {
					// TYPE_CUSTOM drops the last two characters of the label; other types append
					// "%".
					canvas.drawText(type == TYPE_CUSTOM ? yAliasValues[i].substring(0, yAliasValues[i].length() - 2) : yAliasValues[i] + "%", startX - 4 * density
							- 5 * density, startY + yItemCount * itemHeight, mPaint);
				} else if (i == yItemCount) {
					// For TYPE_CUSTOM this turns "12.0" into "12"; other types reformat the value
					// and append "%". The baseline is pushed down by the text height so the label
					// sits below the plot top.
					canvas.drawText(type == TYPE_CUSTOM ? yAliasValues[i].substring(0, yAliasValues[i].length() - 2) : DoubleUtil.formatFloatDot2(Float.parseFloat(yAliasValues[i]))+"%", startX - 4 * density
							- 5 * density, startY + bound.height(), mPaint);
				}
			}
		}
	}

	/**
	 * Draws each column's bar and value label, and extends one shared path through the line
	 * points, stroking it after every new point.
	 */
	private void drawBarLine(Canvas canvas) {
		mPaint.setTextAlign(Align.CENTER);
		mPaint.setTextSize(12 * density);
		Path mPath = new Path();
		RectF barRectF = new RectF();
		for (int i = 0; i < xItemCount; i++) {
			mPaint.setStyle(Style.FILL);
			mPaint.setStrokeWidth(1);
			mPaint.setColor(barColor);
			// Each bar is 34dp wide, centred on its tick.
			barRectF.left = startX + (i + 1) * itemWidth - 17 * density;
			barRectF.right = startX + (i + 1) * itemWidth + 17 * density;
			barRectF.bottom = startY + yItemCount * itemHeight;
			// With a zero maximum the top equals the axis, giving a zero-height bar without
			// dividing by zero.
			if (BAR_MAX_AND_MIN[0] == 0) {
				barRectF.top = startY + yHeight;
			} else {
				// The bar height is its share of the maximum: a value of half the maximum puts the
				// top 52.5dp above the axis.
				barRectF.top = startY + itemHeight * yItemCount * (1 - 1.0f * yBarValues[i] / BAR_MAX_AND_MIN[0]);
			}
			canvas.drawRect(barRectF, mPaint);
			mPaint.setColor(0xff666666);// 设置颜色
			// The value label is centred on the bar, 14px above its top; TYPE_CUSTOM shows an
			// integer, other types a percentage.
			canvas.drawText(type == TYPE_CUSTOM ? ("" + (int)yBarValues[i]) : (DoubleUtil.formatFloatDot2(yBarValues[i])+"%"), (barRectF.left + barRectF.right) / 2, barRectF.top - 14, mPaint);
			mPaint.setStyle(Style.STROKE);
			mPaint.setStrokeWidth(2);
			if (i == 0) {
				// Line values are normalised between the line minimum and maximum: the minimum
				// lands on the axis and the maximum on the plot top.
				mPath.moveTo((barRectF.left + barRectF.right) / 2,  startY + itemHeight * yItemCount * (1 - (yLineValues[i] - LINE_MAX_AND_MIN[1]) / (LINE_MAX_AND_MIN[0] - LINE_MAX_AND_MIN[1])));
			} else {
				mPath.lineTo((barRectF.left + barRectF.right) / 2,  startY + itemHeight * yItemCount * (1 - (yLineValues[i] - LINE_MAX_AND_MIN[1]) / (LINE_MAX_AND_MIN[0] - LINE_MAX_AND_MIN[1])));
			}
			mPaint.setColor(lineColor);
			// The whole path so far is stroked each time, so earlier segments are drawn
			// repeatedly.
			canvas.drawPath(mPath, mPaint);
		}
	}

	/**
	 * Resetting xColumnMaxPosition lets the legend move back up when the new labels take fewer
	 * lines; postInvalidate allows the call off the UI thread.
	 */
	public void setData(String[] colName, float[] colValue, float[] lineValue) {
		xColumnMaxPosition = 0;
		this.xAliasValues = colName;
		this.yBarValues = colValue;
		this.yLineValues = lineValue;
		postInvalidate();
	}

	private boolean isValueValid() {
		return yBarValues != null && yLineValues != null && xAliasValues != null && yBarValues.length <= 6
				&& yLineValues.length <= 6 && xAliasValues.length <= 6 && yBarValues.length == yLineValues.length
				&& yLineValues.length == xAliasValues.length;
	}

	/**
	 * Bars start from {0, 0}, so their range always includes zero; the line starts from its first
	 * value, so its range is the true span of the data.
	 */
	private void getMaxAndMin() {
		BAR_MAX_AND_MIN = new float[] { 0, 0 };
		LINE_MAX_AND_MIN = yLineValues.length > 0 ? new float[] { yLineValues[0], yLineValues[0] } : new float[] { 0, 0 };
		getMaxAndMin(BAR_MAX_AND_MIN, yBarValues);
		getMaxAndMin(LINE_MAX_AND_MIN, yLineValues);
		// If every line value is equal (or there is only one), the range is rebuilt from {0, 0} so
		// it stretches to zero; e.g. all values 5 give min 0 and max 5.
		if (LINE_MAX_AND_MIN[0] == LINE_MAX_AND_MIN[1]) {
			LINE_MAX_AND_MIN = new float[] { 0, 0 };
			getMaxAndMin(LINE_MAX_AND_MIN, yLineValues);
		}
	}

	/**
	 * The bounds start from the values passed in; when both slots start at 0, the maximum is
	 * never below 0 and the minimum is never above 0.
	 */
	public void getMaxAndMin(float[] MAX_AND_MIN, float[] array) {
		// A null array leaves both slots as they were.
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				MAX_AND_MIN[0] = MAX_AND_MIN[0] > array[i] ? MAX_AND_MIN[0] : array[i];
				MAX_AND_MIN[1] = MAX_AND_MIN[1] < array[i] ? MAX_AND_MIN[1] : array[i];
			}
		}
	}

	/**
	 * Integer counterpart of the float overload: slot 0 only grows, slot 1 only shrinks, starting
	 * from the values passed in.
	 */
	public void getMaxAndMin(int[] MAX_AND_MIN, int[] array) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				MAX_AND_MIN[0] = MAX_AND_MIN[0] > array[i] ? MAX_AND_MIN[0] : array[i];
				MAX_AND_MIN[1] = MAX_AND_MIN[1] < array[i] ? MAX_AND_MIN[1] : array[i];
			}
		}
	}

	/***
	 * 绘制文本 按换行符分行显示，并记录最下一行的位置
	 * 
	 * @param str
	 *            文本内容
	 * @param x
	 *            绘制坐标
	 * @param y
	 *            绘制坐标
	 * @param paint
	 *            画笔
	 * @param canvas
	 *            画布对象
	 * **/
	void drawMultiLineText(String str, float x, float y, Paint paint, Canvas canvas) {
		String[] lines = str.split("\n");
		// One line's height is ascent plus descent, plus the stroke width for outlined styles.
		float txtSize = -paint.ascent() + paint.descent();
		if (paint.getStyle() == Style.FILL_AND_STROKE || paint.getStyle() == Style.STROKE) {// 判断是否为空心
			txtSize += paint.getStrokeWidth();// 加上边框宽度，即满足实际宽度
		}
		// Lines are spaced 10% of that height apart; with a height of 20px the second baseline
		// lies 22px below the first.
		float lineSpace = txtSize * 0.1f;
		float tempY = 0;
		for (int i = 0; i < lines.length; i++) {
			tempY = y + (txtSize + lineSpace) * i;
			canvas.drawText(lines[i], x, tempY, paint);
		}
		// tempY ends as the last line's baseline; an empty string still yields one line at y.
		xColumnMaxPosition = tempY > xColumnMaxPosition ? tempY : xColumnMaxPosition;
	}

	public void setType(int type) {
		this.type = type;
	}

}
