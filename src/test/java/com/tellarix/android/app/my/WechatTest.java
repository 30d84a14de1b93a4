/*
 * Three tests of the group screens reached from the My tab. The first test waits for the newer
 * screen and checks how five car groups and two brand groups are laid out over the rows. It then
 * opens the first top group, copies its number to the clipboard, and saves its QR picture through
 * the content resolver. The second test waits for the helper contact and copies its number. The
 * third opens the older screen logged out and checks that no request reaches the server in 500 ms
 * of simulated time. It then logs in and walks the home, car page, back press, a group page, and
 * the city section.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.WechatDetailActivity;
import com.tellarix.android.app.ui.activity.WechatGroupActivity;
import com.tellarix.android.app.ui.activity.WechatGroupNewActivity;
import com.tellarix.android.app.ui.activity.WechatHelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** The WeChat groups from the My tab (both screens); a group's page copies its number and hands its QR code to the pictures. */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {

    /**
     * The parameter is a whole RecyclerView, not a single row. The name comes from its i-th
     * attached child.
     */
    private static String name(RecyclerView row, int i) {
        return ((TextView) row.getChildAt(i).findViewById(R.id.item_wechat_group_txt)).getText().toString();
    }

    @Test
    public void theGroupsShowInTwoRowsAndAGroupsPageCopiesTheNumber() {
        MyTests.start();
        WechatGroupNewActivity groups = MyTests.openFromMyTab(R.id.personal_wechat_group, WechatGroupNewActivity.class);
        RecyclerView top = groups.findViewById(R.id.view_we_chat_group_hot), bottom = groups.findViewById(R.id.view_we_chat_group_hot_two);
        // Only top is waited on, and bottom is checked straight after, so both rows must be filled
        // by the same load.
        TestSupport.waitFor(() -> top.getChildCount() > 0);
        // five groups: the longer half (the last three) on top
        assertEquals(3, top.getChildCount());
        assertEquals(2, bottom.getChildCount());
        assertEquals("驰远C3车主群", name(top, 0));
        assertEquals("安澜E5车主群", name(bottom, 0));
        // two brand groups: one a row, in order
        assertEquals("安澜品牌群", name(groups.findViewById(R.id.view_we_chat_group_brand), 0));
        assertEquals("北辰品牌群", name(groups.findViewById(R.id.view_we_chat_group_brand_two), 0));

        TestSupport.tap(top.getChildAt(0));
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(WechatDetailActivity.class.getName(), next.getComponent().getClassName());
        WechatDetailActivity group = Robolectric.buildActivity(WechatDetailActivity.class, next).setup().get();
        assertEquals("驰远C3车主群", ((TextView) group.findViewById(R.id.we_chat_name)).getText().toString());
        TestSupport.tap(group.findViewById(R.id.we_chat_number_linear));
        ClipboardManager clip = (ClipboardManager) group.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is read right after the tap, so the copy must happen within the click.
        assertEquals("chiyuan-c3", clip.getText().toString());

        // the QR picture is downloaded and saved to the device's picture store
        TestSupport.tap(group.findViewById(R.id.we_chat_detail_commit));
        // Inserts are watched on the application context's resolver. The first insert must target
        // external images with a JPEG MIME type.
        ShadowContentResolver store = shadowOf(group.getApplicationContext().getContentResolver());
        TestSupport.waitFor(() -> !store.getInsertStatements().isEmpty());
        ShadowContentResolver.InsertStatement saved = store.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        TestSupport.waitFor(() -> "图片已保存到相册".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHelperShowsTheSupportContactWhoseNumberIsCopied() {
        MyTests.start();
        WechatHelperActivity helper = MyTests.openFromMyTab(R.id.personal_wechat_helper, WechatHelperActivity.class);
        TextView number = helper.findViewById(R.id.we_chat_num);
        // The number is polled until it matches, and the name is read only after that, once the
        // contact has loaded.
        TestSupport.waitFor(() -> number.getText().toString().equals("ev-helper"));
        assertEquals("电车小助手", ((TextView) helper.findViewById(R.id.we_chat_name)).getText().toString());
        TestSupport.tap(helper.findViewById(R.id.we_chat_detail_commit_fz));
        assertEquals("ev-helper", ((ClipboardManager) helper.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void theOlderScreenShowsTheGroupsOnlyToAUserAndItsPagesOpenAndClose() {
        MyTests.start();
        // Clears the token so the older screen opens logged out. The MyTests.login call further
        // down stores a new one.
        com.tellarix.android.app.util.PreferenceUtil.getInstance().saveString("TOKEN", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_personal_layout));
        TestSupport.tap(main.findViewById(R.id.personal_wechat_group_old));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WechatGroupActivity.class.getName(), next.getComponent().getClassName());
        // logged out, nothing is asked for
        int before = TestSupport.portal().requests().size();
        WechatGroupActivity out = Robolectric.buildActivity(WechatGroupActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(before, TestSupport.portal().requests().size());
        assertEquals(View.GONE, ((ViewGroup) out.findViewById(R.id.activity_wechat_group_car_item)).getChildAt(0).getVisibility());

        MyTests.login("13800000066");
        // After login, a second screen is built from the same intent, and it is the one waited on
        // and walked from here.
        WechatGroupActivity groups = Robolectric.buildActivity(WechatGroupActivity.class, next).setup().get();
        ViewGroup cars = groups.findViewById(R.id.activity_wechat_group_car_item);
        TestSupport.waitFor(() -> cars.getChildAt(0).getVisibility() == View.VISIBLE);
        // the home shows as many as it has places: three of the five car groups, both brand groups
        assertEquals("安澜E5车主群", ((TextView) ((ViewGroup) cars.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, cars.getChildAt(2).getVisibility());
        ViewGroup brands = groups.findViewById(R.id.activity_wechat_group_hot_item);
        assertEquals("北辰品牌群", ((TextView) ((ViewGroup) brands.getChildAt(1)).getChildAt(1)).getText().toString());
        assertEquals(View.GONE, brands.getChildAt(2).getVisibility());

        // "more" shows the car page with every car group; back comes home; a group opens its page
        TestSupport.tap(groups.findViewById(R.id.activity_wechat_group_car));
        assertEquals(View.GONE, groups.findViewById(R.id.activity_wechat_group_home_layout).getVisibility());
        RecyclerView index = groups.findViewById(R.id.activity_wechat_group_car_recycler);
        // Idling lets the car index lay out before its first item's inner list is counted. The
        // count of 5 covers every car group, while the home shows three.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(5, ((RecyclerView) index.getChildAt(0).findViewById(R.id.item_wechat_carindex_recycler)).getAdapter().getItemCount());
        // On the car page, back returns to the home layout instead of finishing the activity.
        groups.onBackPressed();
        assertEquals(View.VISIBLE, groups.findViewById(R.id.activity_wechat_group_home_layout).getVisibility());
        assertEquals(View.GONE, groups.findViewById(R.id.activity_wechat_group_car_layout).getVisibility());
        assertFalse(groups.isFinishing());
        TestSupport.tap(cars.getChildAt(1));
        next = shadowOf(groups).getNextStartedActivity();
        // Car place 1 holds the second car group, which its page receives as the serializable
        // "wechat" extra.
        assertEquals("北辰S7车主群", ((WechatGroupDetail) next.getSerializableExtra("wechat")).getName());
        // the last section's "more", at the bottom of the home
        TestSupport.tap(groups.findViewById(R.id.activity_wechat_group_city));
        assertEquals(View.VISIBLE, groups.findViewById(R.id.activity_wechat_group_city_layout).getVisibility());
    }
}
