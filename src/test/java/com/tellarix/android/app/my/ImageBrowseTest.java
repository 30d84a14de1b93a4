package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.activity.CarImageBigNewActivity;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.ImageBrowseView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J69: the images full-screen, opened at the position given, paged by swiping, the shown one saved; the car pictures likewise, counted under their name, and closed. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseTest {

    @Test
    public void theImagesOpenAtTheGivenPositionAndPage() {
        MyTests.start();
        ArrayList<ImageDetail> images = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            ImageDetail image = new ImageDetail();
            image.setUrl(TestSupport.portal().url() + "img.portal.example/img/photo-" + name + ".png");
            images.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putExtra("INTENT_IMAGE_LIST", images).putExtra("INTENT_IMAGE_POSITION", 1);
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        ImageBrowseView view = browse.findViewById(R.id.activity_image_browse_recycler);
        ViewPager pager = browse.findViewById(R.id.view_image_browse_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(images.get(1).getUrl(), view.getCurrentImageUrl());
        pager.setCurrentItem(2);
        assertEquals(images.get(2).getUrl(), view.getCurrentImageUrl());
        TestSupport.tap(browse.findViewById(R.id.activity_image_browse_download));
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCarPicturesOpenAtTheIndexAndCountUnderTheName() {
        MyTests.start();
        ArrayList<String> urls = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) urls.add(TestSupport.portal().url() + "img.portal.example/img/car-" + name + ".png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarImageBigNewActivity.class)
                .putStringArrayListExtra("list", urls).putExtra("index", 1).putExtra("name", "安澜E5");
        CarImageBigNewActivity big = Robolectric.buildActivity(CarImageBigNewActivity.class, intent).setup().get();
        ViewPager pager = big.findViewById(R.id.view_image_browse_view_pager);
        TextView count = big.findViewById(R.id.view_image_browse_count);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("安澜E5 2/3", count.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("安澜E5 3/3", count.getText().toString());
        TestSupport.tap(big.findViewById(R.id.layout_new_car_image_draw));
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.tap(big.findViewById(R.id.new_car_relative));
        assertTrue(big.isFinishing());
    }
}
