/*
 * A task fence marker's info window that inflates its layout into itself. Callers set the marker
 * icon, the title and whether the info box is shown.
 */
package com.briletia.car.driver.home.index.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import binding.TaskFenceInfoBinding
import app.storage.Logger

class TaskFenceInfoWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val fenceBinding =
        TaskFenceInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the info container changes and the marker icon stays shown; pass View.VISIBLE,
     * INVISIBLE or GONE.
     */
    fun setInfoVisibility(visibility: Int) {
        fenceBinding.infoContainer.visibility = visibility
    }

    fun setMarkerIcon(@DrawableRes resId: Int) {
        fenceBinding.markerIcon.setImageResource(resId)
    }

    fun setTitle(title: String) {
        // Logs under the fence dispatch dialog's tag, so title changes appear with that dialog's
        // entries.
        Logger.log("FenceDispatchTaskDialogFragment", "marker info window, set title: $title")
        fenceBinding.titleText.text = title
    }
}
