/*
 * Wires the views of CarSeriesListActivity's layout into its package-visible fields, and clears
 * them again, through the ButterKnife ViewBinder contract. bind looks up each view by resource id
 * with findRequiredView, which fails when the id is absent from the layout, and then casts the
 * view to the field's type. The field name passed with each lookup is used in those failure
 * messages. unbind sets the same nine fields back to null, so a field added to bind must also be
 * cleared there.
 */
package com.tellarix.android.app.ui.activity.carport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CarSeriesListActivity$$ViewBinder<T extends CarSeriesListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so the layout set before ButterKnife.bind must contain all
        // nine ids. The cast also fails if a view's class does not match the field's type.
        target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.header_bar, "field 'commonTitleBar'"), R.id.header_bar, "field 'commonTitleBar'");
        target.titleImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img, "field 'titleImage'"), R.id.title_img, "field 'titleImage'");
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.titleImgTxtLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title_common, "field 'titleImgTxtLinearLayout'"), R.id.layout_title_common, "field 'titleImgTxtLinearLayout'");
        target.titleSearchtLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title_search, "field 'titleSearchtLinearLayout'"), R.id.layout_title_search, "field 'titleSearchtLinearLayout'");
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_txt, "field 'editText'"), R.id.edit_txt, "field 'editText'");
        target.header_tab = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_tab, "field 'header_tab'"), R.id.header_tab, "field 'header_tab'");
        target.header_view_pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.header_view_pager, "field 'header_view_pager'"), R.id.header_view_pager, "field 'header_view_pager'");
        target.emptypageOverView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_page_over_view, "field 'emptypageOverView'"), R.id.empty_page_over_view, "field 'emptypageOverView'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the activity's onDestroy. Any read of these fields
        // after this yields null until a new bind.
        target.commonTitleBar = null;
        target.titleImage = null;
        target.titleName = null;
        target.titleImgTxtLinearLayout = null;
        target.titleSearchtLinearLayout = null;
        target.editText = null;
        target.header_tab = null;
        target.header_view_pager = null;
        target.emptypageOverView = null;
    }
}
