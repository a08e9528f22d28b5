/*
 * Builds a loading dialog entirely in code: a horizontal row with a spinner and then the given
 * message, padded on every side and centred vertically.
 */
package com.jalvivan.aigos.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner with its message.
 */
public class LoadProgressDialog extends Dialog {

    public LoadProgressDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Touches outside the dialog never dismiss it, but the back key still can, because
        // cancelable is left at its default of true.
        setCanceledOnTouchOutside(false);
    }
}
