/*
 * LinearLayout subclass that adds only the constructor used when inflating from XML.
 */
package com.evdazo.android.mcllauncher.pairing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DotsLayout extends LinearLayout {
    public DotsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
