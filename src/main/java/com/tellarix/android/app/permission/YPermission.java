/*
 * Checks each requested permission, loads its last refusal time from PSP, then either emits at
 * once or asks. A FragmentActivity gets PermissionDialog first, and any other activity goes
 * straight to a headless RequestFragment. Every path ends in emit, which attaches the status map,
 * sends one result and completes. PSP keeps refusal timestamps keyed by permission name: refused
 * writes them and a system grant removes them.
 */
package com.tellarix.android.app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Runtime permission request. request emits one PermissionResult and completes:
 * success when every permission is held; otherwise, if one of the missing permissions was refused
 * less than 48 hours ago, a hint result without asking again; otherwise PermissionDialog explains
 * the use of each missing permission (texts from setExtraPermissionText) and, when the user goes
 * on, the system asks. Refusal times are kept in PSP. Subscribe on the main thread.
 */
public class YPermission {
    private static final String TAG = "YPermission";
    private static final int REQUEST_CODE = 0x59;
    private final Activity activity;
    private PermissionExtraText extraText;

    public YPermission(Activity activity) {
        this.activity = activity;
        // PSP is set up with the application context before any request reads refusal times from
        // it.
        PSP.getInstance().init(activity.getApplicationContext());
    }

    /**
     * Returns this for chaining; the text is read when the dialog is built at subscription, so set
     * it before subscribing.
     */
    public YPermission setExtraPermissionText(PermissionExtraText extraText) {
        this.extraText = extraText;
        return this;
    }

    public Observable<PermissionResult> request(final String... permissions) {
        // Nothing runs until subscription, and each new subscription checks again and may ask
        // again.
        return Observable.create(emitter -> {
            // LinkedHashMap keeps the order of the arguments, so hints list permissions in that
            // order; a repeated name overwrites its earlier status.
            Map<String, PermissionStatus> statusMap = new LinkedHashMap<>();
            List<String> missing = new ArrayList<>();
            boolean illegal = false;
            for (String permission : permissions) {
                PermissionStatus status = new PermissionStatus(permission);
                status.setGranted(PermissionUtil.checkSelfPermission(activity, permission));
                // 0 is the default for a permission that has no stored refusal.
                status.setLastRefuseTime(PSP.getInstance().getLong(permission, 0));
                statusMap.put(permission, status);
                if (!status.isGranted()) {
                    missing.add(permission);
                    // Only missing permissions are checked, so a granted one with a recent refusal
                    // time never blocks the request.
                    illegal |= status.isRequestTimeIllegal();
                }
            }
            // Calling request with no permissions also lands here, because missing is empty, and
            // reports success.
            if (missing.isEmpty()) {
                emit(emitter, new PermissionResult(0, ""), statusMap);
            } else if (illegal) {
                emit(emitter, new PermissionResult(1, PermissionHint.getIllegalTime(statusMap)), statusMap);
            } else if (activity instanceof FragmentActivity) {
                // Type 0 means the user went on, so the system is asked; any other value records a
                // refusal for each missing permission without asking the system.
                PermissionDialog dialog = PermissionDialog.newInstance(type -> {
                    if (type == 0) {
                        ask(emitter, missing, statusMap);
                    } else {
                        for (String permission : missing) {
                            // forever is false because the system prompt was never shown.
                            refused(statusMap.get(permission), false);
                        }
                        emit(emitter, new PermissionResult(1, PermissionHint.getRefusePermissionHint(statusMap)), statusMap);
                    }
                }, missing.toArray(new String[0]));
                dialog.setIPermissionText(extraText);
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
            } else {
                // A plain Activity has no support fragment manager for the dialog, so the
                // explanation is skipped.
                ask(emitter, missing, statusMap);
            }
        });
    }

    /**
     * Requests the missing permissions through a temporary fragment. Its callback updates each
     * status, stores or clears refusal times, and emits the combined result.
     */
    private void ask(ObservableEmitter<PermissionResult> emitter, List<String> missing, Map<String, PermissionStatus> statusMap) {
        RequestFragment fragment = new RequestFragment();
        fragment.callback = grantResults -> {
            // Removes the fragment once the answer arrives so it does not stay attached to the
            // activity.
            activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            boolean forever = false;
            for (int i = 0; i < missing.size(); i++) {
                PermissionStatus status = statusMap.get(missing.get(i));
                // grantResults follows the array passed to requestPermissions, which is in the
                // order of missing; a shorter or empty array, as when the request is cancelled,
                // counts the rest as refused.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    status.setGrantedByResult(true);
                    // A grant clears the stored refusal time, so a later refusal starts a fresh
                    // record.
                    PSP.getInstance().remove(status.getName());
                } else {
                    // After a denial, false from shouldShowRequestPermissionRationale means the
                    // system will not prompt again, so the refusal is marked forever; one such
                    // permission makes the whole result forever.
                    forever |= refused(status, !activity.shouldShowRequestPermissionRationale(status.getName()));
                }
            }
            // Recomputed over every requested permission, not only the ones just asked, so
            // permissions already held count as granted.
            boolean granted = true;
            for (PermissionStatus status : statusMap.values()) {
                granted &= status.isGranted();
            }
            // Example: A and B are asked, A is granted, and B is denied while its rationale still
            // shows. granted is false and forever is false, so the result uses the refuse hint and
            // asks for neither the forever dialog nor the settings page.
            PermissionResult result = granted ? new PermissionResult(0, "")
                    : new PermissionResult(1, forever ? PermissionHint.getForeverRefuseHint(statusMap)
                    : PermissionHint.getRefusePermissionHint(statusMap));
            result.setShowForeverRefuseDialog(forever);
            result.setOpenSetting(forever);
            emit(emitter, result, statusMap);
        };
        // commitNow attaches the fragment synchronously, so it is already added when
        // requestPermissions runs on the next line; a fragment that is not attached cannot request
        // permissions.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Stores the current time as the refusal time in PSP and on the status, sets the forever flag,
     * and returns that flag so callers can OR it into a total.
     */
    private static boolean refused(PermissionStatus status, boolean forever) {
        long now = System.currentTimeMillis();
        PSP.getInstance().put(status.getName(), now);
        status.setLastRefuseTime(now);
        status.setForeverRefuse(forever);
        return forever;
    }

    /**
     * Sends exactly one item and then completes, so each subscription sees a single result.
     */
    private static void emit(ObservableEmitter<PermissionResult> emitter, PermissionResult result,
                             Map<String, PermissionStatus> statusMap) {
        result.setPermissionStatusMap(statusMap);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Headless fragment that receives the system's answer.
     */
    public static class RequestFragment extends Fragment {
        interface Callback {
            void onResult(int[] grantResults);
        }

        /**
         * Set by ask before the fragment is added; a fragment the system recreates has it null,
         * which the check below allows for.
         */
        Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Answers with another request code are ignored, so they never emit a result here.
            if (requestCode == REQUEST_CODE && callback != null) {
                callback.onResult(grantResults);
            }
        }
    }
}
