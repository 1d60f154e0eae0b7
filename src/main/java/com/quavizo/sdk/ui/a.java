package com.quavizo.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog around the given view, with the given size and gravity.
 */
public class a extends Dialog {
    public a(Context context, View view, int width, int height, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setLayout(width, height);
        getWindow().setGravity(gravity);
    }
}
