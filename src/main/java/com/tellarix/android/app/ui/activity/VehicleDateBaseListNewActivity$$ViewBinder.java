/*
 * Assigns the activity's header, pager and tab indicator fields from the inflated layout, and
 * clears them again on unbind. Each bind step finds the view by id, failing with the quoted field
 * description if the layout lacks it, then casts it to the field's type. The fields are
 * package-private, so this class in the same package can set them directly.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VehicleDateBaseListNewActivity$$ViewBinder<T extends VehicleDateBaseListNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.title_img, "field 'titleImg'");
    target.titleImg = finder.castView(view, R.id.title_img, "field 'titleImg'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.id_stickyLayout_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_stickyLayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.vehicle_magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.vehicle_magic_indicator, "field 'magicIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the activity drop its views after unbinding.
    target.img_back = null;
    target.titleImg = null;
    target.titleName = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
