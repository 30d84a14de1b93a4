/*
 * Drives two account screens with Robolectric against a local portal server: editing the profile
 * (nickname, sex, birthday and avatar) and owner certification (car, licence photo, then submit).
 * Each test logs in through MyTests and opens its screen from the My tab. It then waits for that
 * screen's first portal request before touching any view, so the screen's data has arrived. The
 * photo steps share two helpers that must run in order: allowPermissions answers the app's dialog
 * and then the system request, and only after that does pickPhoto find the picker intent and
 * return a file. Results are checked in views, toasts, saved preferences and a freshly built
 * activity.
 */
package com.tellarix.android.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.my.MyTests;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.activity.ChooseBrandActivity;
import com.tellarix.android.app.ui.activity.ModifyActivity;
import com.tellarix.android.app.ui.activity.VehicleOwnerCertificationActivity;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Answers the photo picker the screen opened with a picture file; returns when the upload was shown. */
    static void pickPhoto(Activity screen, PortalServer portal) throws Exception {
        // The picture is a real 64x48 JPEG written to the screen's cache dir, so whatever the
        // screen does with the returned Uri has a decodable file to read.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // A one-element array lets the lambda below record the intent, because locals captured by
        // a lambda must be effectively final.
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            // getNextStartedActivityForResult consumes each entry it returns, so a non-picker
            // entry is dropped while found[0] keeps its earlier value, and the loop polls until a
            // picker appears.
            found[0] = next != null && Intent.ACTION_PICK.equals(next.intent.getAction()) ? next.intent : found[0];
            return found[0] != null;
        });
        Intent picker = found[0];
        // Counting requests before the result lets the wait below look only at requests made after
        // the photo was returned.
        int before = portal.requests().size();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload counts as done once a GET under the image path appears among the new
        // requests.
        TestSupport.waitFor(() -> portal.requests().stream().skip(before).anyMatch(r -> r.startsWith("GET oss-cn-beijing.aliyuncs.com/tellarix-img/img/")));
    }

    /** Answers the app's permission prompt by a tap on its 确定, then the system's request by allowing what it asks for. */
    static void allowPermissions(Activity screen) {
        // Waits for a dialog that actually holds the confirm button, because an earlier dialog may
        // still be the latest one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.viewEnterBtn) != null);
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.viewEnterBtn));
        Intent[] asked = new Intent[1];
        TestSupport.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            // This is the action the platform's permission request uses; any other
            // started-for-result intent is skipped, as in pickPhoto.
            asked[0] = next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction()) ? next.intent : asked[0];
            return asked[0] != null;
        });
        String[] names = asked[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Granting on the application as well means later permission checks also pass, not only
        // the result callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // A fresh int[] of names.length holds only zeros, which is
        // PackageManager.PERMISSION_GRANTED for every name asked.
        shadowOf(screen).receiveResult(asked[0], Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    @Test
    public void editsNameSexBirthdayAndAvatar() throws Exception {
        PortalServer portal = TestSupport.portal();
        // Each test logs in with its own number, so one test's server state does not show up in
        // the other.
        MyTests.login("13500000060");
        ModifyActivity modify = MyTests.openFromMyTab(R.id.personal_login, ModifyActivity.class);
        // This request is the screen's first call; waiting for it means the screen has finished
        // its startup traffic before the avatar upload.
        TestSupport.waitFor(() -> portal.requests().stream().anyMatch(r -> r.contains("oss/sts/sign")));
        EditText nick = modify.findViewById(R.id.activity_modify_nick);
        // The default nickname ends with the last four digits of the login number: 13500000060
        // gives 0060.
        assertEquals("用户0060", nick.getText().toString());
        nick.setText("小电");

        TestSupport.tap(modify.findViewById(R.id.activity_modify_sex_layout));
        PopupWindow sexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 1 of the popup's option list is the second option, which the next line shows maps
        // to 女.
        TestSupport.tap(((ViewGroup) sexes.getContentView().findViewById(R.id.view_radio_popupwindow_content)).getChildAt(1));
        assertEquals("女", ((TextView) modify.findViewById(R.id.activity_modify_sex)).getText().toString());

        TestSupport.tap(modify.findViewById(R.id.activity_modify_birthday_layout));
        PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) dates.getContentView().findViewById(R.id.view_datepicker_popup_date)).updateDate(1995, 4, 20);
        assertEquals("1995-05-20", ((TextView) modify.findViewById(R.id.activity_modify_birthday)).getText().toString());

        TestSupport.tap(modify.findViewById(R.id.activity_modify_head_layout));
        allowPermissions(modify);
        pickPhoto(modify, portal);

        TestSupport.tap(modify.findViewById(R.id.activity_modify_save));
        // The preferences are read only after the screen finishes, which happens once the save has
        // gone through.
        TestSupport.waitFor(modify::isFinishing);
        PreferenceUtil prefs = PreferenceUtil.getInstance();
        assertEquals("小电", prefs.getString("USER_INFO_NAME", ""));
        // The second sex option is stored as "2".
        assertEquals("2", prefs.getString("USER_INFO_SEX", ""));
        assertEquals("1995-05-20", prefs.getString("USER_INFO_BIRTHERDAY", ""));
        assertTrue(prefs.getString("USER_INFO_HEAD", "").contains("oss-cn-beijing.aliyuncs.com/tellarix-img/img/"));
    }

    /** Clicks and runs the main looper: the bound clicks ignore one another until a posted task runs. */
    private static void click(Activity screen, int id) {
        TestSupport.tap(screen.findViewById(id));
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void certifiesAsOwnerWithCarAndLicencePhotoAfterTheFormChecks() throws Exception {
        PortalServer portal = TestSupport.portal();
        MyTests.login("13500000061");
        VehicleOwnerCertificationActivity page = MyTests.openFromMyTab(R.id.personal_certification, VehicleOwnerCertificationActivity.class);
        TestSupport.waitFor(() -> portal.requests().stream().anyMatch(r -> r.contains("user/verifyDrivingLicense")));
        // Submitting before any car is chosen stops at the first check with a toast.
        click(page, R.id.view_add_comparison_vehicle);
        assertEquals("请添加爱车!", ShadowToast.getTextOfLatestToast());

        click(page, R.id.vehicle_owner_certification_no_linear_car);
        // The car row starts the brand chooser instead of choosing in place, so the test posts the
        // chooser's answer itself below.
        Intent choose = shadowOf(page).getNextStartedActivity();
        assertEquals(ChooseBrandActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("52", choose.getStringExtra("type"));
        CarConfigBean car = new CarConfigBean(); // what the model chooser posts for type 52
        car.setSerie_id("2001");
        car.setModel_id("200101");
        car.setName("安澜E5 2024款");
        car.setImg(portal.url() + "img.portal.example/img/serie2001.png");
        // The page receives the chosen car as an event bus message tagged with the page's name;
        // the empty wait lets delivery run before the name is read.
        EventBusUtils.post(new EventMessage("VehicleOwnerCertification", car));
        TestSupport.waitFor(() -> true);
        assertEquals("安澜E5 2024款", ((TextView) page.findViewById(R.id.vehicle_owner_certification_add_car_name)).getText().toString());
        click(page, R.id.view_add_comparison_vehicle);
        // With a car but no licence, submitting stops at the next check.
        assertEquals("请添加驾驶证!", ShadowToast.getTextOfLatestToast());

        click(page, R.id.vehicle_owner_certification_no_linear_driving_license);
        // The licence row opens a dialog whose photo option starts the same permission-then-picker
        // flow as the avatar.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.vehicle_owner_certification_photo));
        allowPermissions(page);
        pickPhoto(page, portal);
        assertEquals(View.VISIBLE, page.findViewById(R.id.vehicle_owner_certification_add_linear_driving_license).getVisibility());
        click(page, R.id.view_add_comparison_vehicle);
        // Once the checks pass, submit shows a confirm dialog whose button shares the submit
        // button's id, so the wait checks that the latest dialog holds it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.view_add_comparison_vehicle) != null);
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_add_comparison_vehicle));
        assertTrue(page.isFinishing());

        // A page built fresh shows what the server kept: the series name, not the full model name
        // set earlier.
        VehicleOwnerCertificationActivity again = Robolectric.buildActivity(VehicleOwnerCertificationActivity.class).setup().get();
        TestSupport.waitFor(() -> "安澜E5".equals(((TextView) again.findViewById(R.id.vehicle_owner_certification_add_car_name)).getText().toString()));
        click(again, R.id.view_add_comparison_vehicle);
        // After submitting, a further submit only reports that the request is under review.
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
    }
}
