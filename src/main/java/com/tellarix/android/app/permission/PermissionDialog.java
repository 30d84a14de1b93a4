/*
 * Builds a dialog fragment that explains why the listed Android permissions are requested and
 * reports which of its two buttons the user tapped. newInstance stores the permission names and an
 * optional label for the refuse button in the arguments bundle, and sets the callback directly on
 * the instance. convertView reads the arguments back when the view is bound, limits the scroll
 * wrapper to half the screen height, fills the hint text and wires both buttons. The hint text
 * comes from getPermissionContent: a fixed header, one line per recognised permission, then a
 * footer. A PermissionExtraText passed to setIPermissionText supplies the line for each recognised
 * permission in place of the built-in one.
 */
package com.tellarix.android.app.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 权限弹框
 */
public class PermissionDialog extends BaseDialogFragment {

    /**
     * Filled from the arguments in convertView and used only to build the hint text.
     */
    private List<String> permissions;

    /**
     * Optional text provider; when null, the built-in hint strings below are used.
     */
    private PermissionExtraText permissionTextInstance;

    /**
     * Bundle keys shared by newInstance, which writes them, and convertView, which reads them.
     */
    private static final String PARAMS_PERMISSION = "PermissionDialog.PARAMS_PERMISSION";
    private static final String PARAMS_REFUSE_HINT = "PermissionDialog.PARAMS_REFUSE_HINT";


    /**
     * An empty refuse hint makes convertView keep the cancel button's label from the layout.
     */
    public static PermissionDialog newInstance(PermissionDialog.ICallBack callBack, String... permissions) {
        return newInstance("", callBack, permissions);
    }

    public static PermissionDialog newInstance(String refuseBtnHint, PermissionDialog.ICallBack callBack, String... permissions) {
        PermissionDialog dialog = new PermissionDialog();

        Bundle bundle = new Bundle();
        ArrayList<String> permissionsList = new ArrayList<>();
        // The varargs are copied into an ArrayList because putStringArrayList takes one; with no
        // permissions the list is empty and the dialog shows only the header and footer.
        Collections.addAll(permissionsList, permissions);
        bundle.putStringArrayList(PARAMS_PERMISSION, permissionsList);
        bundle.putString(PARAMS_REFUSE_HINT, refuseBtnHint);
        dialog.setArguments(bundle);
        dialog.setMargin(40);
        dialog.setOutCancel(false);
        // The callback is kept only in this field, not in the bundle, so only this instance
        // carries it.
        dialog.callBack = callBack;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.base_dialog_permission;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Assumes the arguments set by newInstance are present.
        permissions = getArguments().getStringArrayList(PARAMS_PERMISSION);
        String refuseBtnHint = getArguments().getString(PARAMS_REFUSE_HINT);

        TextView hint = holder.getView(R.id.viewPermissionHint);
        TextView tvSubmit = holder.getView(R.id.viewEnterBtn);
        TextView tvCancel = holder.getView(R.id.viewEnterEsc);

        MaxHeightScrollView mMaxHeightScrollView = holder.getView(R.id.viewPermissionHintWrapper);
        // For example, a screen height of 2000 px gives a maximum height of 1000 px for the scroll
        // wrapper.
        int maxHeight = (int) (DialogDensityUtil.getScreenHeight(DDBApplication.get()) * 0.5);
        mMaxHeightScrollView.setMaxHeight(maxHeight);

        String hintContent = getPermissionContent(permissions);

        //按钮文字
        if (!TextUtils.isEmpty(refuseBtnHint)) {
            tvCancel.setText(refuseBtnHint);
        }

        hint.setMovementMethod(ScrollingMovementMethod.getInstance());
        hint.setText(hintContent);
        tvSubmit.setOnClickListener((v) -> {
            // Dismisses first, then notifies; allowing state loss avoids the exception dismiss()
            // throws once the host state has been saved.
            dismissAllowingStateLoss();
            // Type 0 reports the confirm button.
            if (callBack != null) callBack.onItem(0);
        });

        tvCancel.setOnClickListener((v) -> {
            dismissAllowingStateLoss();
            // Type 1 reports the cancel button.
            if (callBack != null) callBack.onItem(1);
        });
    }

    private static String header = "为了更好地为您服务，示例应用向您申请以下权限和信息:\n";
    private static String footer = "\n个人信息，我们会严格依照法律要求，采取安全措施保护您的隐私。";

    /**
     * Each line begins with a newline, so the entries appear one per line below the header.
     */
    private static String hint_camera = "\n· 相机：用于扫码登录，视频通话";
    private static String hint_media = "\n· 访问照片和媒体：用于扫码登录";
    private static String hint_id = "\n· 设备信息：用于记录用户的操作历史";

    private static String hint_gps = "\n· 位置：帮助您选择所在的地区";
    private static String hint_sd = "\n· 存储权限：用于记录绑定设备的使用数据";
    private static String hint_record = "\n· 录音：用于语音开启";

    /**
     * Lines follow the order of the list, a duplicate permission adds its line twice, and any
     * permission without a branch here, such as ACCESS_FINE_LOCATION, adds nothing. A plain
     * PermissionExtraText returns empty strings, so setting one removes every per-permission line.
     */
    private String getPermissionContent(List<String> permissions) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(header, "示例应用"));

        for (String permission : permissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                if (permissionTextInstance != null) {
                    sb.append(permissionTextInstance.getCameraText());
                } else {
                    sb.append(hint_camera);
                }
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                if (permissionTextInstance != null) {
                    sb.append(permissionTextInstance.getWriteExternalStorageText());
                } else {
                    sb.append(hint_sd);
                }
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                if (permissionTextInstance != null) {
                    sb.append(permissionTextInstance.getReadPhoneStateText());
                } else {
                    sb.append(hint_id);
                }
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                if (permissionTextInstance != null) {
                    sb.append(permissionTextInstance.getAccessCoarseLocationText());
                } else {
                    sb.append(hint_gps);
                }
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                if (permissionTextInstance != null) {
                    sb.append(permissionTextInstance.getRecordAudioText());
                } else {
                    sb.append(hint_record);
                }
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                if (permissionTextInstance != null) {
                    sb.append(permissionTextInstance.getReadExternalStorageText());
                } else {
                    sb.append(hint_media);
                }
            }
        }
        sb.append(footer);
        return sb.toString();
    }

    private ICallBack callBack;

    /**
     * Receives 0 for the confirm button and 1 for the cancel button.
     */
    public interface ICallBack {
        void onItem(int type);
    }

    /**
     * Takes effect only if called before convertView builds the hint text.
     */
    public void setIPermissionText(PermissionExtraText permissionTextInstance) {
        this.permissionTextInstance = permissionTextInstance;
    }
}
