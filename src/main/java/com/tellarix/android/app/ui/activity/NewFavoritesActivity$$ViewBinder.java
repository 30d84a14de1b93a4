/*
 * Binds NewFavoritesActivity's title text, view pager and indicator fields to their layout ids,
 * casting each found view to the field's type. It also routes clicks on the toolbar back image to
 * the activity's onClick through a debouncing listener. findRequiredView fails if an id is absent,
 * and its description string names the field or method in that error. unbind clears the three
 * fields, while the click listener stays on the back view.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewFavoritesActivity$$ViewBinder<T extends NewFavoritesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.view_toolbar_title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    // The back image is looked up only to attach the listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleName = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
