/*
 * Built through the second form of BaseFragment: onCreateView(Bundle) calls setContentView and
 * then looks up views with findViewById, so initViews returns null and initData never runs. Each
 * ROWS entry is read as an Integer id, a Class and a Boolean. The login state is checked on each
 * click and again in onResume, so a login or logout made elsewhere shows without rebuilding the
 * view.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.ui.activity.FeedbackActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.MessageMainActivity;
import com.tellarix.android.app.ui.activity.ModifyActivity;
import com.tellarix.android.app.ui.activity.MyFavoritesActivity;
import com.tellarix.android.app.ui.activity.MyQuestionActivity;
import com.tellarix.android.app.ui.activity.NewFavoritesActivity;
import com.tellarix.android.app.ui.activity.NotificationCenterActivity;
import com.tellarix.android.app.ui.activity.SettingActivity;
import com.tellarix.android.app.ui.activity.VehicleOwnerCertificationActivity;
import com.tellarix.android.app.ui.activity.WechatGroupActivity;
import com.tellarix.android.app.ui.activity.WechatGroupNewActivity;
import com.tellarix.android.app.ui.activity.WechatHelperActivity;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;

/**
 * The "My" tab: a list of rows opening the personal screens. The first row shows the user's name
 * and opens the profile when logged in, otherwise it offers the login. Rows marked as needing a
 * login send a logged-out user to the login screen instead.
 */
public class PersonalFragment extends BaseFragment {

    /** Row id, screen, needs login. */
    private static final Object[][] ROWS = {
            {R.id.personal_favorites, NewFavoritesActivity.class, true},
            {R.id.personal_favorites_old, MyFavoritesActivity.class, true},
            {R.id.personal_certification, VehicleOwnerCertificationActivity.class, true},
            {R.id.personal_notifications, NotificationCenterActivity.class, true},
            {R.id.personal_messages, MessageMainActivity.class, true},
            {R.id.personal_questions, MyQuestionActivity.class, true},
            {R.id.personal_feedback, FeedbackActivity.class, true},
            {R.id.personal_wechat_group, WechatGroupNewActivity.class, false},
            {R.id.personal_wechat_group_old, WechatGroupActivity.class, false},
            {R.id.personal_wechat_helper, WechatHelperActivity.class, false},
            {R.id.personal_car_selection, CarSelectionActivity.class, false},
            {R.id.personal_setting, SettingActivity.class, false},
    };

    /**
     * Set in onCreateView and rewritten in every onResume.
     */
    private TextView mLoginView;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The base method is empty; the call keeps a later base behaviour in force.
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_personal);
        // findViewById returns null until setContentView has run, so the layout must be set first.
        mLoginView = (TextView) findViewById(R.id.personal_login);
        // The target is chosen at click time: the profile screen when logged in, otherwise the
        // login screen.
        mLoginView.setOnClickListener(v -> startActivity(new Intent(getActivity(),
                Utils.validateLogin(getActivity()) ? ModifyActivity.class : LoginNewActivity.class)));
        for (Object[] row : ROWS) {
            // Copied into final locals so each click lambda keeps its own row's screen and login
            // flag.
            final Class<?> screen = (Class<?>) row[1];
            final boolean needsLogin = (Boolean) row[2];
            // Each row id must exist in fragment_personal, or findViewById returns null and
            // setOnClickListener throws.
            findViewById((Integer) row[0]).setOnClickListener(v -> {
                // For example, tapping the favorites row while logged out calls Utils.toLogin and
                // opens nothing, while the settings row opens SettingActivity either way.
                if (needsLogin && !Utils.validateLogin(getActivity())) {
                    Utils.toLogin(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), screen));
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login and logout happen on other screens, so the first row is refreshed on return.
        if (Utils.validateLogin(getActivity())) {
            // An empty stored name falls back to the stored phone; if both are missing, the row
            // shows empty text.
            String name = PreferenceUtil.getInstance().getString("USER_INFO_NAME", "");
            mLoginView.setText(name.isEmpty() ? PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "") : name);
        } else {
            // The label offers login or registration; the click handler above then opens
            // LoginNewActivity.
            mLoginView.setText("登录 / 注册");
        }
    }
}
