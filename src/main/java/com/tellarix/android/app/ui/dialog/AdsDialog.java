/*
 * Popup that shows a remote image centred on a transparent background. Tapping the image opens
 * WebViewActivity with the given link and closes the popup, while the close view only closes it.
 * Views are looked up once in the constructor, and showDialog sets up the window, binds the image
 * and listeners, then shows.
 */
package com.tellarix.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.util.ImageLoaderUtil;

public class AdsDialog extends Dialog {
    ImageView image_ad_pop;

    View image_ad_close;

    public AdsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_ads);

        image_ad_close = findViewById(R.id.image_ad_close);
        image_ad_pop = findViewById(R.id.image_ad_pop);
    }

    public void showDialog(String adsUrl,String url) {

        Window window = this.getWindow();

        window.setWindowAnimations(R.style.ads_dialog_style);

        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.CENTER;

        // Touches outside do not cancel, so the popup leaves only through the close view, the
        // image tap, or back.
        this.setCanceledOnTouchOutside(false);

        window.setAttributes(layoutParams);

        // Listeners are set again on every showDialog call, replacing earlier ones, so the image
        // tap uses the latest url.
        setupAds(adsUrl,url);

        this.show();
    }

    private void setupAds(String adsUrl, String url) {
        ImageLoaderUtil.loadImage(getContext(),
                adsUrl,
                image_ad_pop);

        image_ad_close.setOnClickListener(view -> dismiss());

        image_ad_pop.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
            dismiss();
        });
    }

}
