/*
 * Subclasses ViewPager without adding behaviour; the (Context, AttributeSet) constructor is the
 * one Android layout inflation calls, so the pager can be declared in XML.
 */
package com.lorvitec.package2.package3.package4.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the main screen.
 */
public class SwipeableViewPager extends ViewPager {

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
