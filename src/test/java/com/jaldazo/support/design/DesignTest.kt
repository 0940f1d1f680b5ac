/*
 * Robolectric tests check the design helpers: snack bars, the progress dialog, tinted drawables,
 * the empty-list adapter, the fixed-header navigation view and the non-swiping pager. Each one
 * runs inside an AppCompat-themed host activity. JUnit makes a new instance for each test, so the
 * property initializers give every test its own activity. The private helpers run measure and
 * layout at a fixed size, send synthetic touches and drain the main looper. Native graphics mode
 * makes drawing into a bitmap produce real pixels, which the tint test reads back.
 */
package com.jaldazo.support.design

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The app's part: an AppCompat-themed activity hosting the library's views. */
class HostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before any view exists, so the library's
        // views resolve AppCompat attributes from it.
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
        // This empty FrameLayout becomes the first child of android.R.id.content, and the snack
        // bar test uses it as the anchor.
        setContentView(FrameLayout(this))
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignTest {
    /**
     * setup() drives the activity through create, start and resume, so the views are attached
     * before any test body runs.
     */
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

    /**
     * Resolves a colour resource to its ARGB int through the activity theme, which gives a value
     * that can be compared with drawn or applied colours.
     */
    private fun color(res: Int) = activity.resources.getColor(res, activity.theme)

    private fun layOut(view: View) {
        // An exact 480 by 800 size lets RecyclerView and the pager lay out their children without
        // a real window.
        view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }

    /**
     * Down time is 0, y is fixed at 100 and meta state is 0. The result is whether the view
     * consumed the event.
     */
    private fun touch(view: View, action: Int, x: Float, time: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 100f, 0))

    /** The snack bar's message view once the main looper has run, or null when none shows. */
    private fun snackText(): TextView? {
        // Idling runs the tasks posted to the main looper, so a bar that was just requested is in
        // the hierarchy before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(android.support.design.R.id.snackbar_text)
    }

    @Test
    fun snackBarsShowTheMessageOnTheirColour() {
        val anchor = content.getChildAt(0)
        // The order matches the colour list below, so index i pairs each helper with its expected
        // background.
        val shows = listOf<(String, View?) -> Unit>(
            { m, v -> DesignUtil.showErrorMessage(activity, m, v) },
            { m, v -> DesignUtil.showInformativeMessage(activity, m, v) },
            { m, v -> DesignUtil.showSuccessMessage(activity, m, v) })
        shadowOf(activity).setCurrentFocus(anchor)
        listOf(R.color.red, R.color.process_blue, R.color.green).forEachIndexed { i, res ->
            // The second and third bars anchor on the focused view.
            shows[i]("message $i", if (i == 0) anchor else null)
            val text = snackText()!!
            assertEquals("message $i", text.text.toString())
            // The message view sits inside the bar's layout, and that layout's parent is the bar
            // whose ColorDrawable carries the colour.
            assertEquals(color(res), ((text.parent.parent as View).background as ColorDrawable).color)
            // Bars take turns: let this one time out before the next.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertNull(snackText())
        }
    }

    @Test
    fun snackBarWithNoViewAndNoFocusStillShows() {
        // Here no view is passed and no focus is set, so the helper has neither to anchor on.
        DesignUtil.showErrorMessage(activity, "not lost", null)
        assertEquals("not lost", snackText()!!.text.toString())
    }

    @Test
    fun progressDialogShowsMessageWithSpinnerOnceShown() {
        val dialog = DesignUtil.CustomProgressDialog(activity, "Loading")
        assertFalse(dialog.isShowing)
        dialog.show()
        assertTrue(dialog.isShowing)
        val root = dialog.window!!.decorView
        val texts = ArrayList<View>()
        // findViewsWithText matches any view whose text contains the string, ignoring case. A
        // count of one means the message appears exactly once.
        root.findViewsWithText(texts, "Loading", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, texts.size)
        val spinner = root.findViewById<ProgressBar>(android.R.id.progress)!!
        assertTrue(spinner.isIndeterminate && spinner.isShown)
        // The shadow records which resource id the spinner's drawable was loaded from.
        assertEquals(R.drawable.progressbar_circle_blue_transparent, shadowOf(spinner.indeterminateDrawable).createdFromResId)
    }

    @Test
    fun tintedDrawablePaintsInTheGivenColourOrIsNull() {
        val drawable = DesignUtil.getTintedDrawable(activity, R.drawable.progressbar_circle_blue_transparent, R.color.green)!!
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 48, 48)
        drawable.draw(Canvas(bitmap))
        // Pixel (24, 24) is the centre of the 48 by 48 bitmap. It must equal the tint colour
        // exactly, alpha included.
        assertEquals(color(R.color.green), bitmap.getPixel(24, 24))
        // With an id that has no resource behind it, the helper returns null instead of throwing.
        assertNull(DesignUtil.getTintedDrawable(activity, 0x7f7fffff, R.color.green))
    }

    @Test
    fun emptyAdapterShowsOneRowWithTheMessage() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // Seven dp in pixels, truncated. For example, a density of 1.5 gives 10.
        val padding = (7 * activity.resources.displayMetrics.density).toInt()
        // The first adapter passes its own message and colour. The second uses the defaults, which
        // are that text in white.
        for ((adapter, message, res) in listOf(
                Triple(EmptyRecyclerViewAdapter(activity, "Nothing here", R.color.red), "Nothing here", R.color.red),
                Triple(EmptyRecyclerViewAdapter(activity), "No Search Results Found", R.color.white))) {
            list.adapter = adapter
            // Setting an adapter does not lay anything out. Measure and layout make the list
            // create its single row.
            layOut(list)
            assertEquals(1, list.childCount)
            val row = list.getChildAt(0) as LinearLayout
            val text = row.findViewById<TextView>(R.id.tv_empty_message)!!
            assertEquals(message, text.text.toString())
            assertEquals(color(res), text.currentTextColor)
            assertEquals(listOf(padding, padding), listOf(row.paddingTop, row.paddingBottom))
        }
    }

    @Test
    fun navigationViewHeaderTakesTouchesAndMenuFillsTheRest() {
        val nav = FixedHeaderNavigationView(activity)
        val header = nav.createHeader(R.layout.list_item_noresult)
        assertSame(nav, header.parent)
        // A true result means the header consumed the down event, so touches do not fall through
        // to what lies behind it.
        assertTrue(touch(header, MotionEvent.ACTION_DOWN, 1f, 0))

        val menu = View(activity)
        nav.sizeMenu(activity, menu)
        val metrics = activity.resources.displayMetrics
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // Screen height minus 40 dp, rounded, minus the action bar size. For example, 800 − 40 −
        // 56 = 704 at density 1 with a 56-pixel bar.
        val expected = metrics.heightPixels - Math.round(40 * metrics.density) - attrs.getDimensionPixelSize(0, -1)
        val params = menu.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM, expected), listOf(params.width, params.gravity, params.height))
    }

    @Test
    fun pagerIgnoresSwipesButMovesFromCode() {
        val pager = NonSwipingViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int) = View(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // The pager is attached before layout so it is part of the window's hierarchy when touches
        // arrive.
        content.addView(pager)
        layOut(pager)
        val start = SystemClock.uptimeMillis()
        touch(pager, MotionEvent.ACTION_DOWN, 400f, start)
        // The finger moves 70 px left every 10 ms, from 400 to 50 in all. A normal ViewPager would
        // take this drag as a swipe to the next page.
        for (step in 1..5) touch(pager, MotionEvent.ACTION_MOVE, 400f - 70 * step, start + 10L * step)
        touch(pager, MotionEvent.ACTION_UP, 50f, start + 60)
        assertEquals(0, pager.currentItem)
        // Setting the page from code must still work even though swipes are ignored.
        pager.currentItem = 2
        assertEquals(2, pager.currentItem)
    }
}
