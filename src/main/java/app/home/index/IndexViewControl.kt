/*
 * Lets a host hand child fragments its work view, map scene, frame and tips switcher; every getter
 * may return null.
 */
package app.home.index

import android.widget.FrameLayout
import com.briletia.car.driver.home.index.work.IndexWorkView
import com.briletia.car.driver.home.widget.TipsTextSwitcher
import cruise.CruiseMapScene

interface IndexViewControl {

    fun getWorkView(): IndexWorkView?

    fun getWorkPanel(): CruiseMapScene?

    fun getWorkFrame(): FrameLayout?

    fun getTipsSwitcher(): TipsTextSwitcher?
}
