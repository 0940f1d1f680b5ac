/*
 * Extends the navigation drawer so that touches reaching the view are consumed. It also lets a
 * header layout be inflated and added as a child, and sizes a menu view to fill the screen below
 * that header. The header height used for sizing is 40 dp plus the theme's action bar height,
 * computed by the two conversion helpers. sizeMenu then pins the menu view to the bottom with the
 * remaining height.
 */
package com.jaldazo.support.design

import android.annotation.SuppressLint
import android.content.Context
import android.support.design.widget.NavigationView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class FixedHeaderNavigationView : NavigationView {

     constructor(context: Context) : super(context)

     constructor(context: Context,attrs: AttributeSet) : super(context,attrs)

     constructor(context: Context, attrs: AttributeSet, defStyle : Int) : super(context,attrs,defStyle)


    /**
     * Returning true claims every touch that reaches this view, so it is not passed on to its
     * parents.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(me: MotionEvent): Boolean {
        return true
    }

    fun createHeader(res: Int) : View {
        // Inflate the header view at runtime
        val inflater = LayoutInflater.from(this.context)
        // The header is inflated unattached and then added explicitly with addView below.
        val headerView = inflater.inflate(res, this, false)

        // Consume all touches on the header
        headerView.setOnTouchListener { _, _ -> true }

        // Add the header view to the NavigationView
        this.addView(headerView)

        return headerView
    }

    /**
     * For example, at density 2.0 with a 56 dp action bar (112 px), the header is 80 + 112 = 192
     * px, so a 1920 px tall screen leaves 1728 px for the menu. The view's previous layout params
     * are replaced entirely.
     */
    fun sizeMenu(context: Context, view: View) {
        // Find screen size
        val header_height: Int = getPixelsFromDip(context, 40f) + getActionBarHeight(context)
        val screen_height: Float = getResources().getDisplayMetrics().heightPixels.toFloat()
        val menu_height = (screen_height - header_height).toInt()

        // Resize the menu according to the device size
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        params.height = menu_height
        view.setLayoutParams(params)
    }

    fun getPixelsFromDip(context: Context, dps: Float): Int{
        val scale = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; for example,
        // 10 dp at density 1.75 gives 17.5 + 0.5, which becomes 18.
        return (dps * scale + 0.5f).toInt()
    }

    fun getActionBarHeight(context: Context): Int {
        var actionBarHeight = 0
        val tv = TypedValue()
        // If the theme does not resolve actionBarSize, the height stays 0, and sizeMenu then
        // subtracts only the 40 dp.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics())
            return actionBarHeight
        }
        return actionBarHeight
    }




}
