package com.jaldazo.support.design

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Class used to disable view pager swiping functionality
 */

class NonSwipingViewPager : ViewPager {

    /**
     * Constructor
     *
     * @param context Context
     */
    constructor(context: Context) : super(context)

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs Attributs

     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The pager never intercepts, so child views receive every touch.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Swipes never move the pager. Pages can still be changed from code, for example with
        // setCurrentItem.
        return false
    }

}
