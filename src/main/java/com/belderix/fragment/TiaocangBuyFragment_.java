/*
 * Binds the views of the buy screen into fields of TiaocangBuyFragment and wires its buy button.
 * The fragment registers with a view-change notifier during onCreate. Once the view exists,
 * onViewCreated fires that notifier, which calls onViewChanged on this fragment. onViewChanged
 * then looks up each view by id in rootView.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.SellBuyTopView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TiaocangBuyFragment_ extends TiaocangBuyFragment
implements HasViews,OnViewChangedListener {

   
   private View rootView;

   /**
    * Each instance keeps its own notifier, so only this fragment is called back through it.
    */
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   @Override
   public <T extends View> T internalFindViewById(int id) {
       // Lookups before onCreateView or after onDestroyView return null.
       if (rootView == null) {
           return null;
       }
       return rootView.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
       // The notifier is swapped in only for the length of onCreate, so registration lands on this
       // instance's notifier; the earlier notifier is restored afterwards.
       OnViewChangedNotifier previousNotifier =
           OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
       registerViewListener(savedInstanceState);
       super.onCreate(savedInstanceState);
       OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // A view supplied by the superclass takes priority; the buy layout is inflated only when
       // the superclass returns null.
       rootView = super.onCreateView(inflater, container, savedInstanceState);
       if (rootView == null) {
           rootView = inflater.inflate(R.layout.fragment_tiaocang_buy, container, false);
       }
       return rootView;
       
   }

   @Override
   public void onDestroyView() {
       // Cleared first so that lookups no longer reach a view that is being torn down.
       rootView = null;
       super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
       super.onViewCreated(view, savedInstanceState);
       // Runs after super so the view is already in place when the fields are looked up.
       viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
       // Any id that is absent from the layout leaves its field null.
       countText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_count));
       maxCountText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_max_count));
       costText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_chengben));
       limitUpText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_zhangting));
       contextText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_context));
       marketValueText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_shizhi));
       profitText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_yingkui));
       topView = ((SellBuyTopView) hasViews.internalFindViewById(R.id.tiaocang_buy_top));
       limitDownText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_dieting));
       nameText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_name));
       holdingText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_chicang));
       priceText = ((TextView) hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_price));
       View buyButton = hasViews.internalFindViewById(R.id.tiaocang_buy_gupiao_button);
       // If the layout has no button, onBuyClicked is never wired to a click.
       if (buyButton!= null) {
           buyButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   onBuyClicked();
               }
           }
           );
       }
   }

   private void registerViewListener(Bundle savedInstanceState) {
       OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

}
