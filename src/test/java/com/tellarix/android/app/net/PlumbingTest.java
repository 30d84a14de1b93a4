/*
 * Drives requests through the app's own networking layers and checks what comes back from the
 * portal that TestSupport.portal() sets up. The first test goes through BaseService with a
 * callback listener, then through NetWorkManager's observable, blocking on its first emission. The
 * second test goes through BaseHttp with a ServiceGenerator call and expects the failure callback.
 * Callbacks arrive asynchronously, so each test writes into a one-element array and polls it with
 * TestSupport.waitFor before asserting.
 */
package com.tellarix.android.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.HomeTab;
import com.tellarix.android.app.data.entity.common.ProvinceEntity;
import com.tellarix.android.app.net.service.common.CommonService;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through the app's own plumbing reach the stand-in and come back parsed, or take the error path. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    @Test
    public void baseServiceAndNetWorkManagerParseTheStandInsAnswers() {
        TestSupport.portal();
        // One slot, because the anonymous listener can only capture effectively final locals. It
        // ends up holding either the HomeTab data or the string "fail", and either value ends the
        // wait below.
        Object[] tab = new Object[1];
        BaseService.getInstance().HomeTabListRequestGet(new HashMap<>(), new CallBackListener<BaseEntity<HomeTab>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<HomeTab> entity) {
                tab[0] = entity.getData();
            }

            @Override
            public void onFail(BaseEntity<HomeTab> entity) {
                tab[0] = "fail";
            }
        });
        TestSupport.waitFor(() -> tab[0] != null);
        assertFalse(((HomeTab) tab[0]).getTypeList().isEmpty());

        // blockingFirst waits on the calling thread for the first emitted list, so no waitFor is
        // needed for this request.
        List<ProvinceEntity> provinces = NetWorkManager.New("https://asg.autonews.example/", CommonService.class)
                .getCityList().blockingFirst();
        assertFalse(provinces.isEmpty());
        assertNotNull(provinces.get(0).getName());
    }

    @Test
    public void anErrorCodeReachesOnFailWithItsCodeAndMessage() {
        TestSupport.portal();
        Map<String, String> params = new HashMap<>();
        // An author id the portal has no user for, so the request is answered with an error code
        // instead of data.
        params.put("authorid", "no-such-user");
        String[] failed = new String[1];
        new BaseHttp<BaseEntity<Object>>(ServiceGenerator.createService().getPersonalInfo(params), new BaseHttp.CallBackListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                failed[0] = "success";
            }

            @Override
            public void onFail(Throwable e, String message) {
                failed[0] = e.getMessage();
            }
        });
        TestSupport.waitFor(() -> failed[0] != null);
        // The failure's exception message carries the code and the message joined by "===", as in
        // "404===用户不存在". A success would leave "success" in the slot and fail this assertion.
        assertEquals("404===用户不存在", failed[0]);
    }
}
