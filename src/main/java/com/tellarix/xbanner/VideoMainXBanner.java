/*
 * Wraps XBanner's two callbacks so that callers receive this subclass instead of the base type.
 * Each setter builds an anonymous base listener that forwards every argument and puts this banner
 * in place of the base one.
 */
package com.tellarix.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner of the video tab: an {@link XBanner} whose listeners are given this banner's type.
 */
public class VideoMainXBanner extends XBanner {

    public interface OnItemClickListener {
        void onItemClick(VideoMainXBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(VideoMainXBanner banner, Object model, View view, int position);
    }

    public VideoMainXBanner(Context context) {
        super(context);
    }

    public VideoMainXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The base banner stores only this wrapper, so a later call replaces it together with the
        // caller's listener.
        super.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                listener.onItemClick(VideoMainXBanner.this, model, view, position);
            }
        });
    }

    public void loadImage(final XBannerAdapter adapter) {
        // The base loadImage calls the wrapper at once for every existing page, and again for each
        // page built by later setBannerData calls.
        super.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                adapter.loadBanner(VideoMainXBanner.this, model, view, position);
            }
        });
    }
}
