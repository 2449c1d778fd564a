/*
 * Routes a back press to the deepest resumed, visible BackPressFragment, then walks up its parent
 * fragments until one of them consumes the press. findResumedFragment goes down through the child
 * fragment managers and picks the last fragment that qualifies at each level. dispatchBackPress
 * then asks each fragment in turn. If none claims the press, it pops the activity's back stack or
 * finishes the activity.
 */
package app.backpress

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class BackPressHandler {

    companion object {

        // 从最上层中的可见 Fragment 开始逆向查找并分发
        fun handleBackPress(mainActivity: FragmentActivity) {
            val fragmentManager = mainActivity.supportFragmentManager
            val topFragment = findTopFragment(fragmentManager)
            dispatchBackPress(mainActivity, topFragment)
        }

        // 将返回事件分发给 Fragment 处理
        fun dispatchBackPress(mainActivity: FragmentActivity, fragment: BackPressFragment?) {
            if (fragment == null) {
                val fragmentManager = mainActivity.supportFragmentManager
                // The stack is popped only when more than one entry exists. With a count of 1 or
                // 0, the activity is finished with its exit transition instead.
                if (fragmentManager.backStackEntryCount > 1) {
                    try {
                        // Popping after the state has been saved would throw, so the pop is
                        // skipped then. The catch drops any other failure, and the press is simply
                        // lost.
                        if (fragmentManager.isStateSaved.not())
                            fragmentManager.popBackStackImmediate()
                    } catch (e: Exception) {
                        // 忽略了
                    }
                } else {
                    ActivityCompat.finishAfterTransition(mainActivity)
                }
                return
            }

            if (fragment.onBackPressedImpl())
                return

            // 向父 Fragment 发起通报并处理
            val parentFragment = (fragment as Fragment).parentFragment
            // A parent that is not a BackPressFragment turns into null here, which sends the press
            // to the back-stack fallback above.
            dispatchBackPress(mainActivity, parentFragment as? BackPressFragment)
        }

        fun findTopFragment(fragmentManager: FragmentManager): BackPressFragment? {
            return findResumedFragment(fragmentManager, null)
        }

        // 递归查找最上层中是否存在可见的（前台的） BackPressFragment
        fun findResumedFragment(fragmentManager: FragmentManager, prevFragment: BackPressFragment?): BackPressFragment? {
            // 从后往前查找
            val fragments = fragmentManager.fragments
            // The loop runs from the end, so the most recently added fragment is checked first and
            // the first match wins. The search then goes into that fragment's children and returns
            // the fragment itself when none of its children qualify.
            for (i in fragments.size - 1 downTo 0) {
                val fgt = fragments[i]
                if (fgt is BackPressFragment && fgt.isResumed && !fgt.isHidden && fgt.userVisibleHint) {
                    return findResumedFragment(fgt.childFragmentManager, fgt)
                }
            }
            return prevFragment
        }

    }


}
