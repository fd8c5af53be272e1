/*
 * Draws the shared frame of a value chart: a black x and y axis, y-axis ticks labelled with the
 * data maximum and minimum, and a zero tick when the range crosses zero. Subclasses set yHeight
 * and MAX_NUM in their constructors and supply the data check, the range and the default height.
 * They draw their own series after calling onDraw here, which leaves startX, startY, xWidth, max
 * and min ready for them.
 */
package com.belderix.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseCharView extends View {

	protected float density = getResources().getDisplayMetrics().density;
	protected int MAX_NUM=1;//x轴刻度总轴数目
	protected float itemWidth;//x轴刻度间隔
	/**
	 * Filled by the subclass getMaxAndMin on every draw; both start from zero, so max is never
	 * below 0 and min never above 0.
	 */
	protected float max,min;
	protected int itemCount;
	protected float startY;
	protected float startX;
	protected float xWidth;//x轴刻度宽度
	protected float yHeight;
	protected String maxStr="",minStr="";
	protected boolean isPercent=false;
	
	protected Paint mPaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
	protected TextPaint mTextPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	/**
	 * Scratch rectangle shared by every text measurement; each getTextBounds call overwrites it,
	 * so read it right after the call that filled it.
	 */
	protected Rect mBounds = new Rect();
	protected float innerPadding=density;//图形左边
	protected float innerRightPadding=0;//右边距离
	/**
	 * Length of a tick mark.
	 */
	protected float KD_WIDTH=density*4;
	/**
	 * Gap between a tick and its label.
	 */
	protected float KD_PADDING=4*density;
	
	public BaseCharView(Context context) {
		this(context,null);
	}

	public BaseCharView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public BaseCharView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Falls back to 720 pixels of width, and to the subclass height, when the parent leaves
		// the size open.
		int width = View.resolveSize(720, widthMeasureSpec);
		int height = View.resolveSize(getDefaultHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!isValueValid()){
			return;
		}
		// Must run before the label widths are measured, since it sets maxStr and minStr.
		getMaxAndMin();
		mTextPaint.getTextBounds(maxStr, 0, maxStr.length(), mBounds);
		float fontWidth=mBounds.width();
		mTextPaint.getTextBounds(minStr, 0, minStr.length(), mBounds);
		fontWidth=(fontWidth>mBounds.width())?fontWidth:mBounds.width();
		
		// The plot starts right of the wider of the two labels plus tick and gap, so with a
		// 40-pixel label at density 2 startX is 2+40+8+8 = 58.
		startX = innerPadding+fontWidth+ KD_WIDTH+KD_PADDING;
		startY = getPaddingTop()+innerPadding;
		xWidth = getWidth() - startX -getPaddingRight() - innerRightPadding;
		drawXYAxis(canvas);
		drawYAXisKD(canvas);
	}
	
	private void drawXYAxis(Canvas canvas){
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(Color.BLACK);
		//x轴
		canvas.drawLine( startX, startY+yHeight,startX+xWidth,startY+yHeight, mPaint);
		//y轴
		canvas.drawLine( startX, startY, startX,startY+yHeight, mPaint);
	}
	
	private void drawYAXisKD(Canvas canvas){
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(10*density);
		mTextPaint.setColor(Color.BLACK);
		
		canvas.drawLine( startX - KD_WIDTH, startY ,startX,startY, mPaint);
		canvas.drawLine( startX - KD_WIDTH, startY+yHeight ,startX,startY+yHeight, mPaint);
		mTextPaint.setTextAlign(Paint.Align.RIGHT);
		mTextPaint.getTextBounds(maxStr, 0, maxStr.length(), mBounds);
		canvas.drawText(maxStr, startX - KD_WIDTH-KD_PADDING, startY+mBounds.height(), mTextPaint);
		canvas.drawText(minStr, startX - KD_WIDTH-KD_PADDING, startY+yHeight, mTextPaint);
		
		//画一个零点
		if(min<0&&max>0&&( Math.max(Math.abs(min), Math.abs(max))/Math.min(Math.abs(min), Math.abs(max)))<10){
			// Zero sits yHeight*max/(max-min) below the top; with max 3, min -1 and yHeight 160
			// that is 120.
			canvas.drawLine( startX - KD_WIDTH, startY+yHeight*max/(max-min) ,startX,startY+yHeight*max/(max-min), mPaint);
			canvas.drawText("0.00"+(isPercent?"%":""), startX - KD_WIDTH-KD_PADDING, startY+yHeight*max/(max-min), mTextPaint);
		}
	}

	protected abstract int getDefaultHeight();
	
	protected abstract void getMaxAndMin();
	
	/**
	 * Folds the array into a running maximum at index 0 and minimum at index 1; a null array
	 * leaves both untouched, so calls can be chained across several series.
	 */
	protected void getMaxAndMin(float MAX_AND_MIN[], float[] array){
		if(array!=null)
		for (int i = 0; i < array.length; i++) {
			MAX_AND_MIN[0]=MAX_AND_MIN[0]>array[i]?MAX_AND_MIN[0]:array[i];
			MAX_AND_MIN[1]=MAX_AND_MIN[1]<array[i]?MAX_AND_MIN[1]:array[i];
		}
	}

	protected abstract boolean isValueValid();
	
}
