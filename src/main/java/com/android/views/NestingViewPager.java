/*
 * Gates both touch paths of the pager on one flag. While it is off, the pager neither handles
 * gestures nor takes them from its children, so they reach the nested views.
 */
package com.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setPagingEnabled(false)); pages then change only
 * through setCurrentItem.
 */
public class NestingViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NestingViewPager(Context context) {
        super(context);
    }

    public NestingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child under the finger.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
