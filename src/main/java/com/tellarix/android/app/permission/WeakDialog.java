/*
 * Dialog subclass that only passes the context and theme resource to Dialog.
 */
package com.tellarix.android.app.permission;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog of BaseDialogFragment.
 */
public class WeakDialog extends Dialog {

    public WeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
