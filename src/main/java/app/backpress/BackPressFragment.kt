package app.backpress

import com.melberen.common.utils.FragmentContract

/**
 * Returning false passes the press on to the parent fragment, then the activity.
 */
interface BackPressFragment : FragmentContract {

    // 返回 true 表示不会反射给 Activity 去 Finish 当前页面
    fun onBackPressedImpl() : Boolean

}
