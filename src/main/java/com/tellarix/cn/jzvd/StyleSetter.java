package com.tellarix.cn.jzvd;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a player view to a rounded rectangle.
 */
public class StyleSetter {

    private final View mView;

    public StyleSetter(View view) {
        mView = view;
    }

    /**
     * @param radius corner radius in pixels; 0 gives square corners
     */
    public void setRoundRectShape(final float radius) {
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mView.setClipToOutline(radius > 0);
        mView.invalidateOutline();
    }
}
