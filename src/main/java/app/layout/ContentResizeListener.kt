/*
 * Resizes a content view to fit the window's visible area whenever a layout pass moves the bottom
 * of that area. It also expands a calendar dialog's bottom sheet once the calendar has items. The
 * constructor used picks one of these jobs and stores it in type, with the matching object in
 * target. For the resize job, the TaskHolder holds the content view in values, that view's
 * FrameLayout.LayoutParams in data, and the last seen visible bottom in count.
 */
package app.layout

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obsato.hotel.dialog.HotelCalendarDialog
import com.obsato.web.HTWebViewActivity
import kotlin.math.ceil

class ContentResizeListener : ViewTreeObserver.OnGlobalLayoutListener {
    val type: Int
    val target: Any
    constructor(task:TaskHolder, activity:HTWebViewActivity){
        target = task
        type = 0
    }
    constructor(dialog:HotelCalendarDialog){
        target = dialog
        type = 1
    }
    override fun onGlobalLayout() {
        when(type){
            0->{
                val task = target as TaskHolder
                val r: Rect = Rect()
                // The casts expect a holder filled with a View and FrameLayout.LayoutParams; other
                // contents throw ClassCastException on the first pass.
                val contentView: View = task.values as View
                contentView.getWindowVisibleDisplayFrame(r)
                val visibleBottom: Int = r.bottom
                if (visibleBottom != task.count) {
                    var rootHeight: Int = contentView.getRootView().getHeight()
                    var diff: Int = rootHeight - visibleBottom
                    if (diff < 0) {
                        // rotated: measure against the root width instead
                        rootHeight = contentView.getRootView().getWidth()
                        diff = rootHeight - visibleBottom
                    }
                    // A gap larger than a quarter of the root is taken as the keyboard. For
                    // example, root 2000 and visible bottom 1200 give a gap of 800, which is above
                    // 500, so the height becomes 1200.
                    val mainInvisibleHeight: Int = rootHeight / 4
                    val frameLayoutParams: FrameLayout.LayoutParams =
                        task.data as FrameLayout.LayoutParams
                    if (diff > mainInvisibleHeight) { // 键盘显示 获取scrollview可用高度
                        frameLayoutParams.height = rootHeight - diff
                    } else {
                        val system = Resources.getSystem()
                        val identifier = system.getIdentifier("status_bar_height", "dimen", "android")
                        val statusBarHeight: Int = if (identifier > 0) {
                            system.getDimensionPixelSize(identifier)
                        } else {
                            // When the system has no such dimension, the bar height is 24 times
                            // the display density, rounded up, so a density of 2.75 gives 66.
                            ceil((24 * system.getDisplayMetrics().density).toDouble()).toInt()
                        }
                        // For example, root 2000, bar 66 and visible bottom 1900 give a gap of
                        // 100, which reaches the bar height, so the height is set to 1934.
                        if (diff >= statusBarHeight) {
                            val system1 = Resources.getSystem()
                            val identifier1 = system1.getIdentifier("status_bar_height", "dimen", "android")
                            frameLayoutParams.height = rootHeight - (if (identifier1 > 0) {
                                system1.getDimensionPixelSize(identifier1)
                            } else {
                                ceil((24 * system1.getDisplayMetrics().density).toDouble()).toInt()
                            })
                        } else { // 如果键盘未显示,微调
                            // A gap smaller than the bar, such as 40 for a visible bottom of 1960,
                            // sets the height to 1960.
                            frameLayoutParams.height = visibleBottom
                        }
                    }
                    // Only a changed height asks for a new layout; asking on every pass would
                    // start the next pass, and this listener again, without end.
                    contentView.requestLayout()
                }
                // The bottom is stored on every pass, changed or not, so the next pass compares
                // against it.
                task.count = visibleBottom
            }
            else->{
                val dialog = target as HotelCalendarDialog
                // With an empty adapter the sheet keeps its current state, and each later layout
                // pass checks again.
                if (dialog.calendarAdapter.getItemCount() > 0) {
                    dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }}
    }
}
