/*
 * Dialog button listener that hands every click to the handler's confirmDialog, passing the
 * dialog. It calls the same method whatever the mode or the clicked button position.
 */
package com.tools.appstatics.appusages;

import android.content.DialogInterface;

import app.usage.BaseDialogActivity;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BaseDialogActivity.DialogActionListener handler;
    public final int mode;

    public DeleteConfirmListener(BaseDialogActivity.DialogActionListener handler, int mode)
    {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // Both branches forward to confirmDialog, so the mode changes nothing about the result.
        switch (this.mode)
        {
            case 0:
            {
                handler.confirmDialog(dialogInterface);
                break;
            }
            default:
            {
                handler.confirmDialog(dialogInterface);
                break;
            }
        }

    }
}
