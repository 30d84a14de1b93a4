/*
 * Fills the card view holder's view fields from an inflated card layout, and clears them again.
 * bind looks up each of thirteen ids in the source view, requires it to be present and casts it to
 * the field's declared type. unbind sets the same thirteen fields back to null. The holder's
 * constructor reaches bind through ButterKnife.bind, so the ids here must match the card layout,
 * and the field names and types must match the holder.
 */
package com.tellarix.android.app.adapter.carport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.tellarix.android.app.R;

public class CarCardInListAdapter$CarCardViewHolder$$ViewBinder<T extends CarCardInListAdapter.CarCardViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_carseries_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.textview_carseries_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.image_carstatus_tag, "field 'carStatusImage'");
    target.carStatusImage = finder.castView(view, R.id.image_carstatus_tag, "field 'carStatusImage'");
    view = finder.findRequiredView(source, R.id.image_car, "field 'carImage'");
    target.carImage = finder.castView(view, R.id.image_car, "field 'carImage'");
    view = finder.findRequiredView(source, R.id.car_video_image, "field 'carVideoImage'");
    target.carVideoImage = finder.castView(view, R.id.car_video_image, "field 'carVideoImage'");
    view = finder.findRequiredView(source, R.id.icon_guide_img, "field 'carGuideImage'");
    target.carGuideImage = finder.castView(view, R.id.icon_guide_img, "field 'carGuideImage'");
    view = finder.findRequiredView(source, R.id.electric_km, "field 'carElectricKmText'");
    target.carElectricKmText = finder.castView(view, R.id.electric_km, "field 'carElectricKmText'");
    view = finder.findRequiredView(source, R.id.energy_card_list, "field 'energyCardList'");
    target.energyCardList = finder.castView(view, R.id.energy_card_list, "field 'energyCardList'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPriceText'");
    target.carPriceText = finder.castView(view, R.id.car_price, "field 'carPriceText'");
    view = finder.findRequiredView(source, R.id.car_model_num, "field 'carModelNumtText'");
    target.carModelNumtText = finder.castView(view, R.id.car_model_num, "field 'carModelNumtText'");
    view = finder.findRequiredView(source, R.id.please_wait, "field 'pleaseWait'");
    target.pleaseWait = finder.castView(view, R.id.please_wait, "field 'pleaseWait'");
    view = finder.findRequiredView(source, R.id.no_price_now, "field 'noPriceNow'");
    target.noPriceNow = finder.castView(view, R.id.no_price_now, "field 'noPriceNow'");
    view = finder.findRequiredView(source, R.id.car_price_presale, "field 'carPricePresaleText'");
    target.carPricePresaleText = finder.castView(view, R.id.car_price_presale, "field 'carPricePresaleText'");
    view = finder.findRequiredView(source, R.id.txt_carstatus_tag, "field 'txtCarStatusTag'");
    target.txtCarStatusTag = finder.castView(view, R.id.txt_carstatus_tag, "field 'txtCarStatusTag'");
  }

  @Override
  public void unbind(T target) {
    target.carName = null;
    target.carStatusImage = null;
    target.carImage = null;
    target.carVideoImage = null;
    target.carGuideImage = null;
    target.carElectricKmText = null;
    target.energyCardList = null;
    target.carPriceText = null;
    target.carModelNumtText = null;
    target.pleaseWait = null;
    target.noPriceNow = null;
    target.carPricePresaleText = null;
    target.txtCarStatusTag = null;
  }
}
