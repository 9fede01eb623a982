package animation

import android.animation.ValueAnimator
import android.view.View
import com.obsato.web.HTWebViewActivity

/**
 * Animator value → alpha of a view. Kind 3: the progress bar of [HTWebViewActivity], hidden
 * once it has faded out.
 */
class AlphaUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            3 -> {
                val progressBar = (target as HTWebViewActivity).binding.progressBar
                val alpha = animation.animatedValue as Float
                progressBar.alpha = alpha
                if (alpha <= 0f) {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }
}
