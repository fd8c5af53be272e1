/*
 * A tappable tile that shows an industry name and its gain over one of five background drawables.
 * setType sizes the tile for a three-per-row or two-per-row grid from the screen width. setData
 * fills the text and picks the background, and a tap opens the industry detail screen. Both
 * setters need the child views bound first, and both return this so calls can be chained.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ChanceRadarEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.TypeFaceUtil;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_chance_radar)
public class ChanceRadarView extends RelativeLayout
{
  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
  @ViewById TextView industryName;
  @ViewById TextView industryRise;
  private final List<Integer> bgList= Arrays.asList(
          R.drawable.chance_radar_1,
          R.drawable.chance_radar_2,
          R.drawable.chance_radar_3,
          R.drawable.chance_radar_4,
          R.drawable.chance_radar_5
  );
  /**
   * Read while the instance is constructed. It is used to turn dp values into pixels.
   */
  private DisplayMetrics dm=getResources().getDisplayMetrics();
  
  /**
   * Stays false until initViews runs after inflation, and it decides whether setData styles the
   * gain text.
   */
  private boolean isTypeFaceSuccess;
  
  private ChanceRadarEntity entity;
  
  public ChanceRadarView(Context context)
  {
    this(context,null);
  }
  
  
  public ChanceRadarView(Context context, @Nullable AttributeSet attrs)
  {
    this(context, attrs,0);
  }
  
  public ChanceRadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // The context is cast to Activity, so the tile must be created from an Activity context. Taps
    // do nothing until setData has stored an entity with a non-empty industry code.
    setOnClickListener(v -> {
      if(entity!=null){
        String industryCode=entity.getIndustryCode();
        if(!TextUtils.isEmpty(industryCode))
          ActivityUtil.goHotIndustryDetailActivity((Activity)getContext(),entity.getPid(),3,entity.getIndustryCode());
      }
    });
  }
  
  @AfterViews
  void initViews(){
    isTypeFaceSuccess= TypeFaceUtil.setTypeface(industryRise,"fonts/dbPatPongX.ttf");
  }
  
  /**
   * Throws NullPointerException if called before inflation has bound industryName and
   * industryRise.
   */
  public ChanceRadarView setType(int type){
    int width,height;
    switch (type){
      case TYPE_ONE:
        // Three tiles per row with 27dp of total spacing, rounded to the nearest pixel. For
        // example, a 1080 px screen at density 3 gives (1080 - 81) / 3 + 0.5 = 333 px, with the
        // same height.
        width=(int)((ScreenUtil.getScreenWidth()-27f*dm.density)/3+0.5F);
        height=width;
  
        this.industryName.setPadding(0, (int) (33f*dm.density+0.5F),0,0);
        this.industryRise.setPadding(0, (int) (58f*dm.density+0.5F),0,0);
        this.industryRise.setTextSize(25f);
        break;
      case TYPE_TWO:
        width=(int)((ScreenUtil.getScreenWidth()-23f*dm.density)/2+0.5F);
        // Two tiles per row with a 165:65 aspect ratio. On the same screen the width is (1080 -
        // 69) / 2 + 0.5 = 506 px and the height is 65 * 506 / 165 + 0.5 = 199 px.
        height=(int)(65F*width/165F+0.5F);
        
        this.industryName.setPadding(0, (int) (12f*dm.density+0.5F),0,0);
        this.industryRise.setPadding(0, (int) (34f*dm.density+0.5F),0,0);
        this.industryRise.setTextSize(20f);
        break;
      default:
        throw new IllegalArgumentException("UnKnown type");
    }
    setLayoutParams(new MarginLayoutParams(width,height));
    return this;
  }
  
  public ChanceRadarView setData(ChanceRadarEntity entity, int position){
    // Positions 4 and above reuse the last background. A negative position makes get throw.
    setBackgroundResource(bgList.get(Math.min(position, 4)));
    if (entity != null) {
      this.entity = entity;
      this.industryName.setText(entity.getIndustry2Name());
      
      // With the custom font, only the last character is shrunk to 15dp; for example, in "+2.31%"
      // only the "%" changes. An empty gain leaves the previous text in place.
      if(isTypeFaceSuccess) {
        String str = entity.getIndustry2Gain();
        if (!TextUtils.isEmpty(str)) {
          SpannableString ss = new SpannableString(str);
          ss.setSpan(new AbsoluteSizeSpan(15, true), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          this.industryRise.setText(ss);
        }
      }else {
        this.industryRise.setText(entity.getIndustry2Gain());
      }
    }
    return this;
  }
  
}
