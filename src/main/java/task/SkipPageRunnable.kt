package task

import android.app.Activity
import com.obsato.aitour.R
import com.therouter.TheRouter

/**
 * Leaves the launch screen: kind 14 opens the home page with a fade and finishes the activity.
 */
class SkipPageRunnable(val activity: Activity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                TheRouter.build("lingyou://home/page")
                    .withInAnimation(R.anim.fade_in)
                    .withOutAnimation(R.anim.fade_out)
                    .navigation(activity)
                activity.finish()
            }
        }
    }
}
