/*
 * Shows a modal dialog with an optional title, message and up to two buttons, adding each part
 * only when its text is non-empty. Clicking a button dismisses the dialog before its listener
 * runs, and touching outside does not close it.
 */
package com.alretra.master.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class DialogHelper {

    public static void show(final Context context, String title, String message, String btn1, String btn2,
                            final View.OnClickListener btn1Listener,
                            final View.OnClickListener btn2Listener){
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        if(!TextUtils.isEmpty(title)){
            dialogBuilder.withTitle(title)
                    .withTitleColor("#000000");
        }
        if(!TextUtils.isEmpty(message)){
            dialogBuilder.withMessage(message)
                    .withMessageColor("#000000");
        }
        // Black title and message text on a white dialog, shown with a fade-in effect.
        dialogBuilder.withDialogColor("#FFFFFF");
        dialogBuilder.withEffect(Effectstype.Fadein);


        // A button appears only with a non-empty label. Its listener is then required, since the
        // click handler calls it.
        if(!TextUtils.isEmpty(btn1)) {
            dialogBuilder.withButton1Text(btn1);
            dialogBuilder.setButton1Click(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialogBuilder.dismiss();
                    btn1Listener.onClick(v);
                }
            });
        }

        if(!TextUtils.isEmpty(btn2)) {

            dialogBuilder.withButton2Text(btn2);
            dialogBuilder.setButton2Click(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialogBuilder.dismiss();
                    btn2Listener.onClick(v);
                }
            });

        }
        dialogBuilder.isCancelableOnTouchOutside(false);
        dialogBuilder.show();
    }
}
