/*
 * Binds the detail screen's layout views into the activity's fields and wires its click handlers,
 * as a ButterKnife view binder. bind looks up each view by resource id, casts it to the field's
 * type and stores it on the target. Fourteen views get a debouncing click listener that forwards
 * to the target's single onClick, which then tells them apart by view id. Five of those are bound
 * only for the click and keep no field. unbind clears every stored field and leaves the listeners
 * already set on the views in place.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

/**
 * Generic over the activity type so a subclass of the activity can reuse this binder; every field
 * written here must stay visible to this package.
 */
public class NewCarveriesDetailNewActivity$$ViewBinder<T extends com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the Finder searches in, usually the activity itself. Every lookup here
   * is required, so the layout must contain all of these ids or binding fails before the activity
   * uses any field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field gets its own cast result, so reusing it is
    // harmless.
    View view;
    // findRequiredView fails when the id is missing from the source. The quoted text only names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    // castView converts to the declared type of viewPager, so changing the layout widget type
    // without changing the field type fails here.
    target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_name_city, "field 'nameCity'");
    target.nameCity = finder.castView(view, R.id.layout_new_detail_name_city, "field 'nameCity'");
    // The description mentions both field and method because this view is stored and also gets a
    // click listener below.
    view = finder.findRequiredView(source, R.id.layout_new_detail_collection, "field 'collection' and method 'onClick'");
    target.collection = finder.castView(view, R.id.layout_new_detail_collection, "field 'collection'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap on the favourite star cannot send two requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final, which lets the anonymous listener capture it; the activity's onClick
        // switches on p0's id to pick the action.
        target.onClick(p0);
      }
    });
    // The car picture and the top photo button at layout_new_top_photo both route to the same
    // image browser branch in onClick.
    view = finder.findRequiredView(source, R.id.layout_new_detail_picture_car, "field 'pictureCar' and method 'onClick'");
    target.pictureCar = finder.castView(view, R.id.layout_new_detail_picture_car, "field 'pictureCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar image is the share button; onClick ignores it until the vehicle data has loaded.
    view = finder.findRequiredView(source, R.id.toolbar_img, "field 'toolBarImg' and method 'onClick'");
    target.toolBarImg = finder.castView(view, R.id.toolbar_img, "field 'toolBarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_new_detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.layout_new_detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.layout_new_detail_car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_pure_power, "field 'purePower'");
    target.purePower = finder.castView(view, R.id.layout_new_detail_pure_power, "field 'purePower'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_electric_mixing, "field 'electricMixing'");
    target.electricMixing = finder.castView(view, R.id.layout_new_detail_electric_mixing, "field 'electricMixing'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_electric_mixing_tow, "field 'electricMixingTow'");
    target.electricMixingTow = finder.castView(view, R.id.layout_new_detail_electric_mixing_tow, "field 'electricMixingTow'");
    // The field name matches the id here; further down several field names differ from their ids,
    // so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.layout_new_detail_linear, "field 'layout_new_detail_linear'");
    target.layout_new_detail_linear = finder.castView(view, R.id.layout_new_detail_linear, "field 'layout_new_detail_linear'");
    // Field layout_title_bar is bound to the id layout_new_detail_tile, not to an id of the same
    // name.
    view = finder.findRequiredView(source, R.id.layout_new_detail_tile, "field 'layout_title_bar'");
    target.layout_title_bar = finder.castView(view, R.id.layout_new_detail_tile, "field 'layout_title_bar'");
    // stickyScrollView comes from the nestedScrollView id; the activity hands it to the
    // coordinator layout in setListener.
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'stickyScrollView'");
    target.stickyScrollView = finder.castView(view, R.id.nestedScrollView, "field 'stickyScrollView'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_number, "field 'detailNumber'");
    target.detailNumber = finder.castView(view, R.id.layout_new_detail_number, "field 'detailNumber'");
    // The inquiry button keeps both a field and a listener, because the activity also enables or
    // disables it and recolours it by sale status.
    view = finder.findRequiredView(source, R.id.layout_new_detail_inquiry_reserve_price, "field 'layout_new_detail_inquiry_reserve_price' and method 'onClick'");
    target.layout_new_detail_inquiry_reserve_price = finder.castView(view, R.id.layout_new_detail_inquiry_reserve_price, "field 'layout_new_detail_inquiry_reserve_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loadingTop is bound from layout_new_detail_tile_top; the activity hides it together with
    // loading_layout_center once model data arrives.
    view = finder.findRequiredView(source, R.id.layout_new_detail_tile_top, "field 'loadingTop'");
    target.loadingTop = finder.castView(view, R.id.layout_new_detail_tile_top, "field 'loadingTop'");
    view = finder.findRequiredView(source, R.id.loading_layout_center, "field 'loading_layout_center'");
    target.loading_layout_center = finder.castView(view, R.id.loading_layout_center, "field 'loading_layout_center'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loading_img'");
    target.loading_img = finder.castView(view, R.id.loading_img, "field 'loading_img'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.linear_layout_dialog, "field 'linear_layout_dialog'");
    target.linear_layout_dialog = finder.castView(view, R.id.linear_layout_dialog, "field 'linear_layout_dialog'");
    // videoLayout and jz_Video make up the config video overlay that the activity shows inside
    // linear_layout_dialog.
    view = finder.findRequiredView(source, R.id.video, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.jz_Video, "field 'jz_Video'");
    target.jz_Video = finder.castView(view, R.id.jz_Video, "field 'jz_Video'");
    view = finder.findRequiredView(source, R.id.video_bottom, "field 'video_bottom'");
    target.video_bottom = finder.castView(view, R.id.video_bottom, "field 'video_bottom'");
    view = finder.findRequiredView(source, R.id.text_video_name, "field 'text_video_name'");
    target.text_video_name = finder.castView(view, R.id.text_video_name, "field 'text_video_name'");
    view = finder.findRequiredView(source, R.id.text_video, "field 'text_video'");
    target.text_video = finder.castView(view, R.id.text_video, "field 'text_video'");
    view = finder.findRequiredView(source, R.id.text_brief_introduction, "field 'text_brief_introduction'");
    target.text_brief_introduction = finder.castView(view, R.id.text_brief_introduction, "field 'text_brief_introduction'");
    view = finder.findRequiredView(source, R.id.delete_img, "field 'delete_img'");
    target.delete_img = finder.castView(view, R.id.delete_img, "field 'delete_img'");
    // The three layout_new_top_* ids feed fields with go-to names; each one is shown or kept
    // hidden by the activity depending on what data is present.
    view = finder.findRequiredView(source, R.id.layout_new_top_photo, "field 'goToPicText' and method 'onClick'");
    target.goToPicText = finder.castView(view, R.id.layout_new_top_photo, "field 'goToPicText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_new_top_setting, "field 'goToCarConfigText' and method 'onClick'");
    target.goToCarConfigText = finder.castView(view, R.id.layout_new_top_setting, "field 'goToCarConfigText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video shortcut only opens the video page when the series data lists a video tab.
    view = finder.findRequiredView(source, R.id.layout_new_top_video, "field 'goToCarVideoText' and method 'onClick'");
    target.goToCarVideoText = finder.castView(view, R.id.layout_new_top_video, "field 'goToCarVideoText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_new_detail_subsidized_price_linear, "field 'layout_new_detail_subsidized_price_linear'");
    target.layout_new_detail_subsidized_price_linear = finder.castView(view, R.id.layout_new_detail_subsidized_price_linear, "field 'layout_new_detail_subsidized_price_linear'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_guidance_price_linear, "field 'layout_new_detail_guidance_price_linear'");
    target.layout_new_detail_guidance_price_linear = finder.castView(view, R.id.layout_new_detail_guidance_price_linear, "field 'layout_new_detail_guidance_price_linear'");
    view = finder.findRequiredView(source, R.id.view_image_browse_subsidized, "field 'subsidized'");
    target.subsidized = finder.castView(view, R.id.view_image_browse_subsidized, "field 'subsidized'");
    view = finder.findRequiredView(source, R.id.view_image_browse_guidance, "field 'guidance'");
    target.guidance = finder.castView(view, R.id.view_image_browse_guidance, "field 'guidance'");
    // The id ends in _subsidized_price but the field is subsidizedPrice, while the guidance price
    // keeps its full id as its field name.
    view = finder.findRequiredView(source, R.id.layout_new_detail_subsidized_price, "field 'subsidizedPrice'");
    target.subsidizedPrice = finder.castView(view, R.id.layout_new_detail_subsidized_price, "field 'subsidizedPrice'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_guidance_price, "field 'layout_new_detail_guidance_price'");
    target.layout_new_detail_guidance_price = finder.castView(view, R.id.layout_new_detail_guidance_price, "field 'layout_new_detail_guidance_price'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_factory_price_linear, "field 'layout_new_detail_factory_price_linear'");
    target.layout_new_detail_factory_price_linear = finder.castView(view, R.id.layout_new_detail_factory_price_linear, "field 'layout_new_detail_factory_price_linear'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_factory_price, "field 'layout_new_detail_factory_price'");
    target.layout_new_detail_factory_price = finder.castView(view, R.id.layout_new_detail_factory_price, "field 'layout_new_detail_factory_price'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_butie_price_linear, "field 'layout_new_detail_butie_price_linear'");
    target.layout_new_detail_butie_price_linear = finder.castView(view, R.id.layout_new_detail_butie_price_linear, "field 'layout_new_detail_butie_price_linear'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_butie_price, "field 'layout_new_detail_butie_price'");
    target.layout_new_detail_butie_price = finder.castView(view, R.id.layout_new_detail_butie_price, "field 'layout_new_detail_butie_price'");
    view = finder.findRequiredView(source, R.id.layout_new_detail_presale_price_linear, "field 'layout_new_detail_presale_price_linear'");
    target.layout_new_detail_presale_price_linear = finder.castView(view, R.id.layout_new_detail_presale_price_linear, "field 'layout_new_detail_presale_price_linear'");
    // The id is layout_new_detail_presale_price and the field drops the last underscore:
    // layout_new_detail_presaleprice.
    view = finder.findRequiredView(source, R.id.layout_new_detail_presale_price, "field 'layout_new_detail_presaleprice'");
    target.layout_new_detail_presaleprice = finder.castView(view, R.id.layout_new_detail_presale_price, "field 'layout_new_detail_presaleprice'");
    view = finder.findRequiredView(source, R.id.no_price_now, "field 'no_price_now'");
    target.no_price_now = finder.castView(view, R.id.no_price_now, "field 'no_price_now'");
    view = finder.findRequiredView(source, R.id.no_price_now_text, "field 'no_price_now_text'");
    target.no_price_now_text = finder.castView(view, R.id.no_price_now_text, "field 'no_price_now_text'");
    // The parameter button, layout_new_top_setting and view_go_carconfig all lead to the same
    // configuration branch in onClick.
    view = finder.findRequiredView(source, R.id.carport_top_icon_param_linner, "field 'carport_top_icon_param_linner' and method 'onClick'");
    target.carport_top_icon_param_linner = finder.castView(view, R.id.carport_top_icon_param_linner, "field 'carport_top_icon_param_linner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carport_top_icon_article_liner, "field 'carport_top_icon_article_liner' and method 'onClick'");
    target.carport_top_icon_article_liner = finder.castView(view, R.id.carport_top_icon_article_liner, "field 'carport_top_icon_article_liner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price notice row gets only a field here; its click listener is attached later in the
    // activity, after the sale status is known.
    view = finder.findRequiredView(source, R.id.carport_top_icon_price_notice_liner, "field 'carport_top_icon_price_notice_liner'");
    target.carport_top_icon_price_notice_liner = finder.castView(view, R.id.carport_top_icon_price_notice_liner, "field 'carport_top_icon_price_notice_liner'");
    view = finder.findRequiredView(source, R.id.carport_top_icon_param_img, "field 'carport_top_icon_param_img'");
    target.carport_top_icon_param_img = finder.castView(view, R.id.carport_top_icon_param_img, "field 'carport_top_icon_param_img'");
    view = finder.findRequiredView(source, R.id.icon_carport_top_price_notice, "field 'icon_carport_top_price_notice'");
    target.icon_carport_top_price_notice = finder.castView(view, R.id.icon_carport_top_price_notice, "field 'icon_carport_top_price_notice'");
    view = finder.findRequiredView(source, R.id.icon_carport_top_price_notice_txt, "field 'icon_carport_top_price_notice_txt'");
    target.icon_carport_top_price_notice_txt = finder.castView(view, R.id.icon_carport_top_price_notice_txt, "field 'icon_carport_top_price_notice_txt'");
    view = finder.findRequiredView(source, R.id.carport_top_icon_article_img, "field 'carport_top_icon_article_img'");
    target.carport_top_icon_article_img = finder.castView(view, R.id.carport_top_icon_article_img, "field 'carport_top_icon_article_img'");
    // The car circle row stays bound even when hidden; the activity sets its listener only when
    // the series has a circle.
    view = finder.findRequiredView(source, R.id.ll_car_circle, "field 'll_car_circle'");
    target.ll_car_circle = finder.castView(view, R.id.ll_car_circle, "field 'll_car_circle'");
    view = finder.findRequiredView(source, R.id.tv_car_circle_name, "field 'tv_car_circle_name'");
    target.tv_car_circle_name = finder.castView(view, R.id.tv_car_circle_name, "field 'tv_car_circle_name'");
    // From here on, views are bound only for clicks, so no field holds them and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PK number view and carport_top_icon_pk_liner both open the comparison screen.
    view = finder.findRequiredView(source, R.id.layout_new_detail_pk_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two back buttons, in the normal and the top toolbar, both finish the activity through
    // the same case.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_go_carconfig, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; every listener in bind forwards to the one onClick method.
    view = finder.findRequiredView(source, R.id.carport_top_icon_pk_liner, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the activity stops holding
   * view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    // Any code that reads these fields after unbind sees null, so activity callbacks that run late
    // must check before using a view.
    target.viewPager = null;
    target.magicIndicator = null;
    target.toolbarTitle = null;
    target.nameCity = null;
    target.collection = null;
    target.pictureCar = null;
    target.toolBarImg = null;
    target.name = null;
    target.carType = null;
    target.purePower = null;
    target.electricMixing = null;
    target.electricMixingTow = null;
    target.layout_new_detail_linear = null;
    target.layout_title_bar = null;
    target.stickyScrollView = null;
    target.coordinatorLayout = null;
    target.detailNumber = null;
    target.layout_new_detail_inquiry_reserve_price = null;
    target.loadingTop = null;
    target.loading_layout_center = null;
    target.loading_img = null;
    target.layout_error = null;
    target.linear_layout_dialog = null;
    target.videoLayout = null;
    target.jz_Video = null;
    target.video_bottom = null;
    target.text_video_name = null;
    target.text_video = null;
    target.text_brief_introduction = null;
    target.delete_img = null;
    target.goToPicText = null;
    target.goToCarConfigText = null;
    target.goToCarVideoText = null;
    target.layout_new_detail_subsidized_price_linear = null;
    target.layout_new_detail_guidance_price_linear = null;
    target.subsidized = null;
    target.guidance = null;
    target.subsidizedPrice = null;
    target.layout_new_detail_guidance_price = null;
    target.layout_new_detail_factory_price_linear = null;
    target.layout_new_detail_factory_price = null;
    target.layout_new_detail_butie_price_linear = null;
    target.layout_new_detail_butie_price = null;
    target.layout_new_detail_presale_price_linear = null;
    target.layout_new_detail_presaleprice = null;
    target.no_price_now = null;
    target.no_price_now_text = null;
    target.carport_top_icon_param_linner = null;
    target.carport_top_icon_article_liner = null;
    target.carport_top_icon_price_notice_liner = null;
    target.carport_top_icon_param_img = null;
    target.icon_carport_top_price_notice = null;
    target.icon_carport_top_price_notice_txt = null;
    target.carport_top_icon_article_img = null;
    target.ll_car_circle = null;
    // Click listeners set in bind stay on the views; only the field references are dropped here.
    target.tv_car_circle_name = null;
  }
}
