/*
 * Copies views out of the searched source into fields of a NewInformationFragment, and unbind sets
 * those same fields back to null. Each bind line looks up an id with findRequiredView and then
 * casts the view to the field's type with castView. The "field 'name'" text goes into the error
 * message when an id is missing or has the wrong type. ButterKnife calls bind from
 * ButterKnife.bind and unbind from ButterKnife.unbind, so a new field needs a line in both
 * methods.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.tellarix.android.app.ui.widget.autosrcollview.AutoCoordinatorLayout;
import com.tellarix.android.app.ui.widget.customImageView.CircleImageView;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.xbanner.XBanner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the @Bind fields of NewInformationFragment. Every id is required, so binding fails if the
 * layout lacks any of them.
 */
public class NewInformationFragment$$ViewBinder<T extends NewInformationFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the Finder searches, such as the fragment's root view passed to
     * ButterKnife.bind. The lookups run in field order, and the first one that fails stops binding
     * with an exception.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The first failing lookup stops the rest, so the fields bound before it stay filled and
        // the later ones stay unset.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'");
        // The field and the id differ here: the mViewPager field is bound to R.id.viewPager.
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        // The field and the id differ here too: mRefreshLayout is bound to
        // R.id.mCommonRefreshLayout, and the view must be a VpSwipeRefreshLayout or the cast
        // fails.
        target.mRefreshLayout = (VpSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mCommonRefreshLayout, "field 'mRefreshLayout'"), R.id.mCommonRefreshLayout, "field 'mRefreshLayout'");
        target.layout_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
        // The camel-case field appbarLayoutFragment is bound to the underscored id
        // appbarLayout_fragment.
        target.appbarLayoutFragment = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbarLayout_fragment, "field 'appbarLayoutFragment'"), R.id.appbarLayout_fragment, "field 'appbarLayoutFragment'");
        target.mBanner = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.mBanner, "field 'mBanner'"), R.id.mBanner, "field 'mBanner'");
        target.circleImageView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'"), R.id.circleImageView, "field 'circleImageView'");
        target.coordinatorLayout = (AutoCoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'"), R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.search_et = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
        target.fragment_information_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_information_top, "field 'fragment_information_top'"), R.id.fragment_information_top, "field 'fragment_information_top'");
        target.fragment_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_search, "field 'fragment_search'"), R.id.fragment_search, "field 'fragment_search'");
        // The layout's view with the id header must be a TwoLevelHeader, or castView fails with
        // the message naming field 'header'.
        target.header = (TwoLevelHeader) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.second_floor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.second_floor, "field 'second_floor'"), R.id.second_floor, "field 'second_floor'");
        target.image_ad_top_banner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_ad_top_banner, "field 'image_ad_top_banner'"), R.id.image_ad_top_banner, "field 'image_ad_top_banner'");
        // image_ad_faster is a RelativeLayout container, unlike the ImageView fields near it; its
        // image and close button are bound by the next two lines.
        target.image_ad_faster = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_ad_faster, "field 'image_ad_faster'"), R.id.image_ad_faster, "field 'image_ad_faster'");
        target.image_ad_faster_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_ad_faster_img, "field 'image_ad_faster_img'"), R.id.image_ad_faster_img, "field 'image_ad_faster_img'");
        target.image_ad_faster_close = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_ad_faster_close, "field 'image_ad_faster_close'"), R.id.image_ad_faster_close, "field 'image_ad_faster_close'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the fragment keeps no views after its view
        // is destroyed.
        target.recyclerView = null;
        target.toolbar = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.mRefreshLayout = null;
        target.layout_error = null;
        target.appbarLayoutFragment = null;
        target.mBanner = null;
        target.circleImageView = null;
        target.coordinatorLayout = null;
        target.search_et = null;
        target.fragment_information_top = null;
        target.fragment_search = null;
        target.header = null;
        target.second_floor = null;
        target.image_ad_top_banner = null;
        target.image_ad_faster = null;
        target.image_ad_faster_img = null;
        target.image_ad_faster_close = null;
    }
}
