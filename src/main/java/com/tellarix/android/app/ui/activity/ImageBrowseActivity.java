/*
 * Shows a list of images in a browse view, starting at a chosen one, and lets the user download
 * the current image. onCreate inflates the layout, initView sets up the browse view and download
 * button, and initData then passes the intent's image list to the view, so the view exists before
 * data arrives. The view's thumbnail list and counter are switched off.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.ImageBrowseView;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.List;

/**
 * Function：图片浏览界面.
 */
public class ImageBrowseActivity extends BaseActivity {

	private ImageBrowseView mImageBrowseView;

	private TitleView mTitleView;
	private ImageView mIvDownload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browse);
		setImmersionBarDark(this, true, "ImageBrowseActivity");
		initView();
		initData();
	}

	private void initView() {
		mImageBrowseView = findViewById(R.id.activity_image_browse_recycler);
		mImageBrowseView.isShowList(false);
		mImageBrowseView.isShowCount(false);

		mIvDownload = findViewById(R.id.activity_image_browse_download);
		mIvDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only a non-empty URL for the current image is passed to the downloader;
				// otherwise the tap does nothing.
				String currentImageUrl = mImageBrowseView.getCurrentImageUrl();
				if (!TextUtils.isEmpty(currentImageUrl)) {
					ImageLoaderUtil.downLoadImage(ImageBrowseActivity.this, currentImageUrl);
				}
			}
		});
	}

	private void initData() {
		// The list arrives as a serializable extra under INTENT_IMAGE_LIST, and the start position
		// defaults to 0 when its extra is missing.
		List<ImageDetail> images = (List<ImageDetail>) getIntent().getSerializableExtra("INTENT_IMAGE_LIST");
		int position = getIntent().getIntExtra("INTENT_IMAGE_POSITION", 0);
		mImageBrowseView.setData(images, position);
	}
}
