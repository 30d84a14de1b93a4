/*
 * Callback for dialogs offering confirm and cancel actions plus back-key handling, each handed the
 * dialog that raised it.
 */
package com.tellarix.android.app.ui.widget.customDialog.listener;

import android.app.Dialog;

public interface IDialogDoubleOperationListener {
    void onConfirm(Dialog dialog);
    void onCancel(Dialog dialog);
    void onKeyBack(Dialog dialog);
}
