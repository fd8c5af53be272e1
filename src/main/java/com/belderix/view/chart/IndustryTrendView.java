/*
 * Plots two percentage trend lines, industry and market, over up to thirty points, with only the
 * first and last x labels and a two-entry legend below. setData stores the labels and both series
 * and requests a re-measure and redraw. onDraw lets the base class compute range and frame, then
 * spaces points evenly, strokes both paths and draws the legend. All three arrays must have the
 * same length for anything to be drawn.
 */
package com.belderix.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class IndustryTrendView extends BaseCharView{


	private float[] yIndustryLineValues;
	private float[] yMarketLineValues;
	private String[] bottomDesc = {"行业走势", "大盘走势"};

	private String[] xColumnNames;

	private int lineIndustryColor = 0xFF728CC0;
	private int lineMarketColor = 0xFFED7950;

	public IndustryTrendView(Context context) {
		this(context, null);
	}

	public IndustryTrendView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public IndustryTrendView(Context context, AttributeSet attrs, int defStyleId) {
		super(context, attrs,defStyleId);
		// Leaves 15 dp right of the x axis.
		innerRightPadding=15*density;
		yHeight= 130*density;
		MAX_NUM=30;
		// Always percent, so both y labels and the zero label end in "%".
		isPercent=true;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!isValueValid()){
			return;
		}
		// Divides by MAX_NUM - 1 so thirty points reach exactly the end of the axis; with xWidth
		// 580 the step is 20, and ten points end at 180.
		itemWidth = xWidth / (MAX_NUM - 1);
		itemCount = xColumnNames.length;
		drawXAXisKD(canvas);
		drawLine(canvas);
		drawBottomBar(canvas);
	}

	private void drawBottomBar(Canvas canvas) {
		mPaint.setStrokeWidth(1f);
		mPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTextSize(12*density);

		//左边
		String txt=bottomDesc[0];
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
		RectF bottomLeftRectF = new RectF();
		bottomLeftRectF.right = getWidth()/2 - 10*density-mBounds.width()-10*density;
		bottomLeftRectF.left = bottomLeftRectF.right - 10*density;
		bottomLeftRectF.top = startY + yHeight + KD_WIDTH + KD_PADDING+15*density + mBounds.height();
		bottomLeftRectF.bottom = bottomLeftRectF.top + 5*density;
		mPaint.setColor(lineIndustryColor);
		canvas.drawRect(bottomLeftRectF, mPaint);
		mTextPaint.setColor(lineIndustryColor);
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		/* 文字与色块垂直居中 */
		canvas.drawText(txt, bottomLeftRectF.right + 6*density, (bottomLeftRectF.top + bottomLeftRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);

		//右边
		txt=bottomDesc[1];
		mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
		RectF bottomRightRectF = new RectF();
		// Right swatch starts 10 dp plus the measured text height right of centre.
		bottomRightRectF.left = getWidth()/2 + 10*density+mBounds.height();
		bottomRightRectF.right = bottomRightRectF.left+10*density;
		bottomRightRectF.top = bottomLeftRectF.top;
		bottomRightRectF.bottom = bottomLeftRectF.bottom;

		mPaint.setColor(lineMarketColor);
		canvas.drawRect(bottomRightRectF, mPaint);
		mTextPaint.setColor(lineMarketColor);
		canvas.drawText(txt, bottomRightRectF.right + 6*density, (bottomRightRectF.top + bottomRightRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);
	}

	/**
	 * Ticks mark both ends of the full axis, while the last label sits at the last data point, so
	 * with fewer than thirty points the last label is not under the end tick.
	 */
	private void drawXAXisKD(Canvas canvas) {
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(10*density);
		mTextPaint.setColor(Color.BLACK);
		// 第一个坐标
		canvas.drawLine( startX, startY+yHeight ,startX,startY+yHeight+KD_WIDTH, mPaint);
		// 最后一个坐标
		canvas.drawLine( startX + xWidth, startY+yHeight ,startX + xWidth,startY+yHeight+KD_WIDTH, mPaint);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		//画第一个坐标的时间
		mTextPaint.getTextBounds(xColumnNames[0], 0, xColumnNames[0].length(), mBounds);
		canvas.drawText(xColumnNames[0], startX, startY+yHeight+KD_WIDTH+KD_PADDING+mBounds.height(), mTextPaint);
		//画最后一个坐标的时间
		canvas.drawText(xColumnNames[xColumnNames.length-1], startX + itemWidth * (itemCount-1), startY+yHeight+KD_WIDTH+KD_PADDING+mBounds.height(), mTextPaint);

	}

	private void drawLine(Canvas canvas) {
		// STROKE style so the paths draw as lines, not filled shapes; drawBottomBar sets FILL
		// again for the swatches.
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2f);
		Path mIndustryPath=new Path();
		Path mMarketPath=new Path();
		for (int i = 0; i < itemCount; i++) {
			if(i==0){
				// Maps a value by its fraction of the range: max lands on startY, min on startY +
				// yHeight, and with min -2, max 6 and yHeight 130 a value of 2 lands 65 below
				// startY.
				mIndustryPath.moveTo(startX + itemWidth * i, startY + yHeight * (1 - (yIndustryLineValues[i]-min)/(max-min)));
				mMarketPath.moveTo(startX + itemWidth * i, startY+yHeight * (1 - (yMarketLineValues[i]-min)/(max-min)));
			}else{
				mIndustryPath.lineTo(startX + itemWidth * i, startY + yHeight * (1 - (yIndustryLineValues[i]-min)/(max-min)));
				mMarketPath.lineTo(startX + itemWidth * i, startY + yHeight * (1 - (yMarketLineValues[i]-min)/(max-min)));
			}
		}
		mPaint.setColor(lineIndustryColor);
		canvas.drawPath(mIndustryPath, mPaint);

		mPaint.setColor(lineMarketColor);
		canvas.drawPath(mMarketPath, mPaint);
	}

	/**
	 * @param colName 横轴描述
	 * @param yIndustryLineValues 行业走势数值
	 * @param yMarketLineValues 大盘走势数值
	 */
	public void setData(String[] colName, float[] yIndustryLineValues, float[] yMarketLineValues){
		this.xColumnNames = colName;
		this.yIndustryLineValues = yIndustryLineValues;
		this.yMarketLineValues = yMarketLineValues;
		requestLayout();
		invalidate();
	}

	@Override
	protected boolean isValueValid() {
		// Requires non-null arrays, at least one point, at most MAX_NUM, and equal lengths for
		// both series and labels, since drawing indexes all three with the same i.
		return yMarketLineValues!=null&&yIndustryLineValues!=null&&xColumnNames!=null && yIndustryLineValues.length!=0 && yMarketLineValues.length<=MAX_NUM&&yMarketLineValues.length==yIndustryLineValues.length
				&&yIndustryLineValues.length==xColumnNames.length;
	}

	@Override
	protected void getMaxAndMin() {
		// Zero seeding keeps 0 inside the range even when all values share a sign.
		float[] LINE_MAX_AND_MIN=new float[]{0,0};
		getMaxAndMin(LINE_MAX_AND_MIN, yIndustryLineValues);
		getMaxAndMin(LINE_MAX_AND_MIN, yMarketLineValues);
		max=LINE_MAX_AND_MIN[0];
		min=LINE_MAX_AND_MIN[1];
		// Uses the float's default text rather than two-decimal formatting, so a label reads like
		// "3.5%".
		maxStr = max+(isPercent?"%":"");
		minStr = min+(isPercent?"%":"");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Delegates to the base measuring, which takes its height from getDefaultHeight below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected int getDefaultHeight() {
		// Same sum as the bar chart: plot, padding, tick and gap, then label and legend heights
		// once labels are set.
		float height = 2*innerPadding + yHeight+KD_WIDTH+KD_PADDING;
		if(xColumnNames!=null&&xColumnNames.length>0){
			mTextPaint.setTextSize(10*density);
			mTextPaint.getTextBounds(xColumnNames[0], 0, xColumnNames[0].length(), mBounds);
			height+=mBounds.height();
			mTextPaint.setTextSize(12*density);
			mTextPaint.getTextBounds("字体高度", 0, "字体高度".length(), mBounds);
			height=mBounds.height()+height+15*density;
		}
		return (int) height;
	}
}
