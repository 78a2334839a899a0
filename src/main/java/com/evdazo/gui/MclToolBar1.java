/*
 * LinearLayout subclass that adds nothing beyond the XML-inflation constructor.
 */
package com.evdazo.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MclToolBar1 extends LinearLayout {
    public MclToolBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
