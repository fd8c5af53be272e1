/*
 * Draws paired bars for up to five columns, one bar from the self series and one from the industry
 * series per column, with a colored legend below. setData stores the type, labels and both series
 * and triggers a re-measure and redraw. onDraw then relies on the base class to compute the range
 * and axis frame before laying out x ticks, bars and legend. The type selects the legend row and
 * whether values are shown as percentages.
 */
package com.belderix.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belderix.utils.DoubleUtil;

public class CompareBarView extends BaseCharView{


	/**每股收益*/
	public static final int TYPE_PROFIT = 0;
	/**
	 * Picks the second legend row and adds a percent sign to the axis labels.
	 */
	public static final int TYPE_PROFIT_RATE = 1;

	private float[] ySelfLineValues;
	private float[] yMarketLineValues;

	private String[] xColumnNames;

	private int lineIndustryColor = 0xFF7A99D8;
	private int lineMarketColor = 0xFFFFD25A;

	/**
	 * Stays -1 until setData, which makes isValueValid fail so nothing is drawn.
	 */
	private int type=-1;

	/**底部的描述*/
	private String[][] bottomDesc= {{"每股收益", "行业","单位(元)"}, {"净资产收益率", "行业"}};

	public CompareBarView(Context context) {
		this(context, null);
	}

	public CompareBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CompareBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fixed plot height of 160 dp; MAX_NUM below splits the x axis into five equal slots
		// whether or not all are filled.
		yHeight= 160*density;
		MAX_NUM=5;
		innerRightPadding=0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println(getClass().getSimpleName()+"onDraw");
		super.onDraw(canvas);
		if(!isValueValid()){
			return;
		}
		// Each column gets a fixed slot; with xWidth 500 and MAX_NUM 5 a slot is 100 pixels, so
		// three values use only the left 300.
		itemWidth = xWidth * 1.0f / MAX_NUM ;
		itemCount = ySelfLineValues.length;
		drawXAXisKD(canvas);
		drawBar(canvas);
		drawBottomBar(canvas);
	}

	private void drawBottomBar(Canvas canvas) {
		mPaint.setStrokeWidth(1f);
		mPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTextSize(12*density);

		//左边
		String txt=bottomDesc[type][0];
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
		RectF bottomLeftRectF = new RectF();
		// Places the left swatch so its label, starting 6 dp after it, ends 14 dp left of the
		// centre line.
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
		txt=bottomDesc[type][1];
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
		// Remeasures the right text so the unit label below can be placed after it using
		// mBounds.width().
		mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
		canvas.drawText(txt, bottomRightRectF.right + 6*density, (bottomRightRectF.top + bottomRightRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);
		//底部描述
		if(type==TYPE_PROFIT){
			txt=bottomDesc[0][2];
			mTextPaint.setColor(Color.BLACK);
			canvas.drawText(txt, bottomRightRectF.right + 6*density+mBounds.width()+10*density,  (bottomRightRectF.top + bottomRightRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);
		}
	}

	private void drawXAXisKD(Canvas canvas) {
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(10*density);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.getTextBounds(xColumnNames[0], 0, xColumnNames[0].length(), mBounds);
		for (int i = 0; i < itemCount; i++) {
			// Tick sits at the slot centre (itemWidth/3 + itemWidth/6 = itemWidth/2), which is
			// where the two bars meet.
			canvas.drawLine(startX + itemWidth * i + itemWidth/3 + itemWidth/6, startY + yHeight, startX + itemWidth * i + itemWidth/3 + itemWidth/6, startY + yHeight + KD_WIDTH, mPaint);
			canvas.drawText(xColumnNames[i], startX + itemWidth * i + itemWidth / 3 + itemWidth / 6, startY + yHeight + KD_WIDTH + KD_PADDING + mBounds.height(), mTextPaint);
		}
	}

	private void drawBar(Canvas canvas) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(2f);

		RectF rectF=new RectF();
		for (int i = 0; i < itemCount; i++) {
			// Bars start a sixth into the slot and each take a third, leaving a sixth on either
			// side; in a 100-pixel slot they span 16.7 to 50 and 50 to 83.3.
			rectF.left = startX + itemWidth * i + itemWidth/6;
			rectF.right = rectF.left + itemWidth / 3;
			rectF.top = startY + yHeight * (max - ySelfLineValues[i]) / (max - min);
			// Bottom is the zero line; with max 2, min -1 and yHeight 160 it lies 106.7 below
			// startY, and a value of 2 gives a top at startY.
			rectF.bottom = startY + yHeight * max / (max - min);
			// A negative value puts top below the zero line, so the edges are swapped to keep the
			// rectangle upright, hanging down from zero.
			if (rectF.top > rectF.bottom) {
				float temp = rectF.bottom;
				rectF.bottom = rectF.top;
				rectF.top = temp;
			}
			mPaint.setColor(lineIndustryColor);
			canvas.drawRect(rectF, mPaint);

			// The second bar starts where the first ended.
			rectF.left = rectF.right;
			rectF.right = rectF.left + itemWidth / 3;
			rectF.top = startY + yHeight * (max - yMarketLineValues[i]) / (max - min);
			rectF.bottom = startY + yHeight * max / (max - min);
			if (rectF.top > rectF.bottom) {
				float temp = rectF.bottom;
				rectF.bottom = rectF.top;
				rectF.top = temp;
			}
			mPaint.setColor(lineMarketColor);
			canvas.drawRect(rectF, mPaint);
		}
	}

	/**
	 * @param type TYPE_PROFIT 或 TYPE_PROFIT_RATE
	 * @param colName 横轴描述
	 * @param ySelfLineValues 自身数值
	 * @param yMarketLineValues 行业数值
	 */
	public void setData(int type, String[] colName, float[] ySelfLineValues, float[] yMarketLineValues){
		this.type=type;
		this.xColumnNames = colName;
		this.ySelfLineValues = ySelfLineValues;
		this.yMarketLineValues = yMarketLineValues;
		// Height depends on xColumnNames, so the view is re-measured as well as redrawn.
		requestLayout();
		invalidate();
	}

	@Override
	protected boolean isValueValid() {
		// Checks the type, non-null arrays and a self series of 1 to MAX_NUM values; that length
		// sets how many columns are drawn.
		return (type==TYPE_PROFIT||type==TYPE_PROFIT_RATE)&&yMarketLineValues!=null&&ySelfLineValues!=null&&xColumnNames!=null && ySelfLineValues.length>0 && ySelfLineValues.length<=MAX_NUM ;
	}

	@Override
	protected void getMaxAndMin() {
		if(type==CompareBarView.TYPE_PROFIT_RATE){
			isPercent=true;
		}else {
			isPercent=false;
		}
		// Seeding both ends with 0 keeps zero inside the range, so bars always rise or fall from a
		// baseline within the plot.
		float[] LINE_MAX_AND_MIN=new float[]{0,0};
		getMaxAndMin(LINE_MAX_AND_MIN, ySelfLineValues);
		getMaxAndMin(LINE_MAX_AND_MIN, yMarketLineValues);
		max=LINE_MAX_AND_MIN[0];
		min=LINE_MAX_AND_MIN[1];
		maxStr = DoubleUtil.formatFloatDot2(max)+(isPercent?"%":"");
		minStr = DoubleUtil.formatFloatDot2(min)+(isPercent?"%":"");
	}

	@Override
	protected int getDefaultHeight() {
		// Plot height plus top and bottom padding plus the x tick and gap; label and legend
		// heights are added only once labels exist.
		float height = 2*innerPadding + yHeight+KD_WIDTH+KD_PADDING;
		if(xColumnNames!=null&&xColumnNames.length>0){
			mTextPaint.setTextSize(10*density);
			mTextPaint.getTextBounds(xColumnNames[0], 0, xColumnNames[0].length(), mBounds);
			height+=mBounds.height();
			mTextPaint.setTextSize(12*density);
			// A fixed sample string measures the legend text height at the 12 dp size used by
			// drawBottomBar.
			mTextPaint.getTextBounds("字体高度", 0, "字体高度".length(), mBounds);
			height=mBounds.height()+height+15*density;
		}
		return (int) height;
	}
}
