package com.jaldazo.support.design

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.design.widget.Snackbar
import android.view.View

/**
 * Class contains useful functions for material design.
 */
object DesignUtil {
    /**
     * Shows custom error message using snack bar
     *
     * @param mActivity
     * @param mError Error message for snack bar
     * @param view View on which snack bar will be displayed
     */
    fun showErrorMessage(mActivity: Activity, mError: String, view: View?) {
        // Any exception from the color lookup or the display step is caught here, so the caller
        // gets no signal when nothing is shown.
        try {
            createSnackBar(mActivity, mError, mActivity.resources.getColor(R.color.red), view)
        } catch (e: Exception) {
        }

    }

    /**
     * Shows custom notification message using snack bar
     *
     * @param mActivity
     * @param mInfo Notification message for snack bar
     * @param view View on which snack bar will be displayed
     */
    fun showInformativeMessage(mActivity: Activity, mInfo: String, view: View?) {
        try {
            createSnackBar(mActivity, mInfo, mActivity.resources.getColor(R.color.process_blue), view)
        } catch (e: Exception) {
        }

    }

    /**
     * Shows custome success message using snack bar
     *
     * @param mActivity
     * @param mSuccess Success message for snack bar
     * @param view View on which snack bar will be displayed
     */
    fun showSuccessMessage(mActivity: Activity, mSuccess: String, view: View?) {
        try {
            createSnackBar(mActivity, mSuccess, mActivity.resources.getColor(R.color.green), view)
        } catch (e: Exception) {
        }

    }

    /**
     * Creates custome snack bar
     *
     * @param mActivity
     * @param mText Text which need to display on snack bar
     * @param backgroundColor  Background color of the snack bar
     * @param view Root view; the focused view, else the content view, is used when null
     */
    private fun createSnackBar(mActivity: Activity, mText: String, backgroundColor: Int, view: View?) {
        var view = view
        try {
            // With no view passed, the focused view anchors the bar, or the activity's content
            // when nothing has focus.
            if (view == null) {
                view = mActivity.currentFocus ?: mActivity.findViewById(android.R.id.content)
            }
            val snackBar = Snackbar.make(view!!, mText, Snackbar.LENGTH_LONG)
            val sbView = snackBar.view
            // The text color stays as the default.
            sbView.setBackgroundColor(backgroundColor)
            snackBar.show()

        } catch (e: Exception) {
        }

    }

    /**
     * Creates custom progress dialog with a spinner
     *
     * @param mActivity Activity
     * @param text Text message
     * @return Process dialog
     */
    fun CustomProgressDialog(mActivity: Activity, text: String): ProgressDialog {
        // The dialog is returned without being shown. The caller must call show() and later
        // dismiss it.
        val nDialog = ProgressDialog(mActivity)
        nDialog.setMessage(text)
        nDialog.setIndeterminateDrawable(mActivity.resources.getDrawable(R.drawable.progressbar_circle_blue_transparent))
        nDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        return nDialog
    }

    /**
     * Tint the drawable
     *
     * @param drawableRes Drawable
     * @param colorRes Color
     * @return Drawable
     */
    fun getTintedDrawable(activity: Activity, drawableRes: Int, colorRes: Int): Drawable? {
        try {
            val drawable = activity.getDrawable(drawableRes)!!
            // From API 23 the color is resolved against the activity theme. Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.setTint(activity.resources.getColor(colorRes, activity.theme))
            } else {
                drawable.setTint(activity.resources.getColor(colorRes))
            }

            return drawable
        } catch (e: Exception) {
        }

        // Reached only when the drawable lookup or tinting threw.
        return null
    }
}
