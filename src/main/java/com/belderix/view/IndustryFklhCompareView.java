/*
 * Renders a bar chart of list values with shaded columns, bars coloured by sign, an eight-tick
 * labelled y axis, a zero line, a value label above each bar and single-line names below. setData
 * computes the scale fields and the axis margin xStart, then posts a zero-line update plus
 * requestLayout. onSizeChanged turns the view height into paddings, plot height, tick spacing and
 * yStart, and onDraw then paints bars first, with axes and labels on top. The scale starts at zero
 * when no value is negative and is symmetric about a middle zero line otherwise.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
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

public class IndustryFklhCompareView extends BaseView {
    private List<IndustryTenYearsGrowthEntity> mList;

    private int barUpColor = 0xFF089FE6;
    private int barDownColor = 0xFF1AAE52;
    private int barBgColor = 0xFFF5F5F5;
    private int textColor = 0xFF666666;
    private int dashLineColor=0xFF089FE6;

    private int valueTextSize = (int) (density * 9);
    private int nameTextSize = (int) (density * 7);
    private float kdPadding=density*7;//图表上下预留的空间
    private float topPadding;
    private float bottomPadding;

    private float xStart;
    private float yStart;

    /**
     * Slots are 27dp wide while bars stay 23dp, so adjacent bars are only 4dp apart; twelve slots
     * set the measured width.
     */
    private float barItemSpaceWidth=density*27;
    private float halfBarWidth=11.5f*density;

    private Paint mPaint;

    private final int MAX_BAR_COUNT=12;//柱形的总条数，不足的地方按实际占宽显示即可
    private final int Y_ALIAS_ITEM_COUNT=8;//y轴刻度个数

    /**
     * maxValue is the largest magnitude plus 10%; minValue is either 0 or its negation.
     */
    private float maxValue;//最大值眼上下做一边的值
    private float minValue;//最小值不一定就是负数

    /**
     * Both are eighths: one of the plot height in pixels, the other of the value span maxValue -
     * minValue.
     */
    private float yAliasItemHeight;//y轴相邻两个值的像素高度
    private float yAliasItemValue;//y轴相邻两个的值

    private float totalBarHeight;//整个bar区域的高度

    public IndustryFklhCompareView(Context context) {
        this(context,null);
    }

    public IndustryFklhCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndustryFklhCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int desiredHeight = (int) (0);
        int measuredHeight = resolveSize(desiredHeight, heightMeasureSpec);

        // Twelve slots plus the margin, regardless of list size; with a desired height of 0,
        // resolveSize yields a non-zero height only under an exact height spec.
        final int desiredWidth = (int) (xStart+barItemSpaceWidth * MAX_BAR_COUNT);
        setMeasuredDimension(desiredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topPadding=FontUtils.measureTextHeight("0123456789", valueTextSize)+kdPadding;
        bottomPadding=FontUtils.measureTextHeight("0123456789\nQ1", nameTextSize)+kdPadding;
        totalBarHeight=height-topPadding-bottomPadding;
        yAliasItemHeight=totalBarHeight/ Y_ALIAS_ITEM_COUNT;
        // Recomputing the zero line here keeps it consistent with the new paddings after a resize.
        yStart=(minValue==0?height-bottomPadding:totalBarHeight/2+topPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mList!=null&&mList.size()!=0){
            drawBar(canvas);
            drawXYAlias(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        float value;//数值用作判断正负
        float x;//x的中间位置
        float y;//当前点y的最新中间位置
        RectF r;//绘制部分的实际区域
        for (int i = 0; i < mList.size(); i++) {
            value=mList.get(i).getCount();
            x = xStart + (i + 0.5f) * barItemSpaceWidth;
            // Maps a value to pixels on the shared span: for counts 4 and 2 the span is 4.4, so on
            // a 300px plot 4 rises about 273px and 2 about 136px above yStart.
            y = yStart - mList.get(i).getCount() / (this.maxValue - this.minValue)*totalBarHeight;

            //背景bar
            mPaint.setColor(barBgColor);
            r=new RectF();
            r.bottom=yStart;
            // The top sits at topPadding in both scale modes: maxValue over the span is 1 when
            // minValue is 0 and 1/2 when symmetric, matching the zero line's distance from the
            // top.
            r.top=yStart-this.maxValue/(this.maxValue - this.minValue)*totalBarHeight;
            r.left= x-halfBarWidth;
            r.right=r.left+2*halfBarWidth;
            canvas.drawRect(r, mPaint);

            //实际bar
            if(value>0){
                mPaint.setColor(barUpColor);
                r.top=y;
                r.bottom=yStart;
            }else{
                mPaint.setColor(barDownColor);
                r.top=yStart;
                r.bottom=y;
            }
            canvas.drawRect(r, mPaint);
        }
    }

    private void drawXYAlias(Canvas canvas){
        float xAliasOffset=4*density;
        float yAliasOffset=4*density;
        float x;//x的中间位置
        Paint mPaint2=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        TextPaint textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        mPaint2.setStrokeWidth(density);
        mPaint2.setColor(0xFF000000);
        mPaint2.setStyle(Paint.Style.FILL);

        //x轴刻度线
        canvas.drawLine(xStart-xAliasOffset,yStart,width,yStart,mPaint2);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(valueTextSize);
        canvas.drawText("0.00", xStart-kdPadding, yStart + FontUtils.getFontBaseLine(textPaint.getFontMetrics()),textPaint);
        //y轴刻度线
        canvas.drawLine(xStart,topPadding,xStart,height-bottomPadding,mPaint2);
        float tickStep;//保存上下状态
        float r;//估算的实际y值
        for (int i = 1; i <= Y_ALIAS_ITEM_COUNT; i++) {
            // Non-negative data ticks upward 1..8; otherwise tickStep alternates -1, 1, -2, 2 ... -4,
            // 4 around the middle zero line.
            if (this.minValue==0) {
                tickStep=i;
            }else{
                tickStep=(float)(Math.pow(-1, i%2)*Math.ceil(i*1.0/2));//正负交替
            }
            // For counts 4 and 2, step k sits k × 300/8 = 37.5px above the zero line and reaches
            // topPadding at k = 8; symmetric steps ±4 reach the top and bottom plot edges.
            r=yStart-yAliasItemHeight*tickStep;

            canvas.drawLine(xStart-xAliasOffset,r,xStart,r,mPaint2);
            //添加文字
            canvas.drawText(DoubleUtil.formatFloatDot2(yAliasItemValue*tickStep), xStart-kdPadding, FontUtils.getFontBaseLine(textPaint.getFontMetrics())+ r,textPaint);
        }

        // The dashed border and ring markers appear only for the symmetric scale, where the plot's
        // bottom edge is not the zero line.
        if(this.minValue<0){
            //周边虚线
            mPaint2.setColor(dashLineColor);
            mPaint2.setPathEffect(new DashPathEffect(new float[]{3*density, 3*density}, 0));
            canvas.drawLine(xStart,height-bottomPadding,width,height-bottomPadding,mPaint2);
            mPaint2.setPathEffect(null);
            //圆
            for (int i = 0; i < MAX_BAR_COUNT; i++) {
                x = xStart + (i + 0.5f) * barItemSpaceWidth;

                mPaint2.setStyle(Paint.Style.STROKE);
                mPaint2.setColor(dashLineColor);
                canvas.drawCircle(x, height-bottomPadding,2*density,mPaint2);

                mPaint2.setStyle(Paint.Style.FILL);
                mPaint2.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, height-bottomPadding,1*density,mPaint2);
            }
        }

        //x轴文字区域
        TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder();
        textLayoutBuilder.setTextSize(nameTextSize)
                .setTextColor(textColor).setAlignment(Layout.Alignment.ALIGN_CENTER);
        canvas.save();

        for(int i=0;i<mList.size();i++){
            x = xStart + (i + 0.5f) * barItemSpaceWidth;
            textLayoutBuilder.setText(mList.get(i).getYear1());
            if(i==0){
                // The first label is centred on slot 0 with its bottom on the view's bottom edge;
                // each later one moves one slot right from there, so all share the first label's
                // left offset.
                canvas.translate(x-textLayoutBuilder.build().getWidth()/2,height-textLayoutBuilder.build().getHeight());
            }else{
                canvas.translate(barItemSpaceWidth,0);

            }
            textLayoutBuilder.build().draw(canvas);
        }
        canvas.restore();
        //每个柱状图顶部的文字
        textPaint.setTextAlign(Paint.Align.CENTER);
        for(int i=0;i<mList.size();i++){
            x = xStart + (i + 0.5f) * barItemSpaceWidth;
            canvas.drawText(DoubleUtil.formatFloatDot2(mList.get(i).getCount()), x, topPadding-kdPadding, textPaint);
        }
    }

    public void setData(List<IndustryTenYearsGrowthEntity> list){
        if(list!=null){
            mList=list;
            float[] MAX_MIN=getMaxMinValue();
            // E.g. for counts 4 and 2, magnitude 4 gives maxValue 4.4 and the non-negative minimum
            // gives minValue 0; counts 3 and -5 give 5.5 and -5.5.
            this.maxValue=Math.max(Math.abs(MAX_MIN[0]), Math.abs(MAX_MIN[1]))*1.1f;
            this.minValue=MAX_MIN[1]>=0?0:-this.maxValue;

            this.yAliasItemValue=(this.maxValue - this.minValue)/ Y_ALIAS_ITEM_COUNT;

            // The margin fits the y label built from maxValue or -maxValue, plus the kdPadding gap
            // left of the axis.
            xStart=FontUtils.measureTextWidth(DoubleUtil.formatFloatDot2(this.minValue==0?this.maxValue: -this.maxValue), valueTextSize)+kdPadding;

            // Updates yStart from the new minValue once posted, then remeasures so the width picks
            // up the new xStart.
            post(() -> {
                //确定原点坐标
                yStart=(minValue==0?height-bottomPadding:totalBarHeight/2+topPadding);
                requestLayout();
            });

            postInvalidate();
        }
    }

    /**
     * 获取最大和最小值
     * @return 返回一个数组，索引为0,1，0最大值，1最小值
     */
    private float[] getMaxMinValue(){
        float[] r=new float[2];
        if(mList==null||mList.size()==0){
            r[0]=0;
            r[1]=0;
            return r;
        }else if(mList.size()==1){
            // A lone entry always yields a symmetric pair, e.g. 3 gives [3, -3], so a single
            // non-zero value gets a middle zero line; 0 gives [0, -0.0], which setData treats as
            // non-negative.
            r[0]=Math.abs(mList.get(0).getCount());
            r[1]=-r[0];
            return r;
        }else{
            //两两对比求最大和最小
            float MAX;
            float MIN;
            int i;

            int len=mList.size();
            // Even lengths seed from the first pair and odd lengths from the first entry, leaving
            // whole pairs so get(i + 1) stays inside the list.
            if (len%2==0) {
                if(mList.get(0).getCount()>mList.get(1).getCount()){
                    MAX=mList.get(0).getCount();
                    MIN=mList.get(1).getCount();
                }else{
                    MAX=mList.get(1).getCount();
                    MIN=mList.get(0).getCount();
                }
                i=2;
            }else{
                MAX=mList.get(0).getCount();
                MIN=mList.get(0).getCount();
                i=1;
            }

            float pairMax;
            float pairMin;
            // Per pair, the larger value is tested only against MAX and the smaller only against
            // MIN; for 4, 2, 7 the seed is 4 and the pair (2, 7) gives MAX 7 and MIN 2.
            for(;i<len;i+=2){
                if(mList.get(i).getCount()>mList.get(i+1).getCount()){
                    pairMax=mList.get(i).getCount();
                    pairMin=mList.get(i+1).getCount();
                }else{
                    pairMax=mList.get(i+1).getCount();
                    pairMin=mList.get(i).getCount();
                }
                if(pairMax>MAX){
                    MAX=pairMax;
                }
                if(pairMin<MIN){
                    MIN=pairMin;
                }
            }

            r[0]=MAX;
            r[1]=MIN;
            return r;
        }
    }

}
