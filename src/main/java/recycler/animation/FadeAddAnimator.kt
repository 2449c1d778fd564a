/*
 * Fades in each item added to a RecyclerView over 500 ms, keeping its holder in addAnimations
 * while the fade runs.
 */
package recycler.animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import animation.util.AnimatorUtils

class FadeAddAnimator : BaseItemAnimator() {

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        addAnimations.add(holder)

        AnimatorUtils.animateAlpha(view, DURATION_MS, DURATION_MS_FLOAT, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            // When the fade ends, the add is reported finished and the holder leaves
            // addAnimations; only then is dispatchFinishedWhenDone called. Cancel and repeat do
            // nothing.
            override fun onAnimationEnd(animation: Animator?) {
                dispatchAddFinished(holder)
                addAnimations.remove(holder)
                dispatchFinishedWhenDone()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}
        }).start()
    }

    companion object {
        const val DURATION_MS = 500L
        const val DURATION_MS_FLOAT = DURATION_MS.toFloat()
    }

}
