/*
 * Dialog button listener that hands every click to the handler's dismissDialog, passing the
 * dialog. It calls the same method whatever the mode or the clicked button position.
 */
package com.tools.appstatics.appusages;

import android.content.DialogInterface;

import app.usage.BaseDialogActivity;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogActivity.DialogActionListener handler;
    public final int mode;

    public PositiveClickListener(BaseDialogActivity.DialogActionListener handler, int mode)
    {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches forward to dismissDialog, so the mode changes nothing about the result.
        switch (this.mode)
        {
            case 0:
            {
                this.handler.dismissDialog(dialogInterface);
                break;
            }
            default:
            {
                handler.dismissDialog(dialogInterface);
                break;
            }
        }
    }
}
