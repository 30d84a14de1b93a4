package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.ImageBrowseView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J69: the images full-screen, opened at the position given, paged by swiping. */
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
    }
}
