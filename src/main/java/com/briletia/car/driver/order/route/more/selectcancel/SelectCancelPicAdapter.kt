/*
 * Fills the photo grid of the cancel screen. An entry with a non-empty path shows its image and
 * delete button. An entry with an empty path becomes the add slot and shows the count of the other
 * entries out of 3, or the hint text. Clicks on the delete and add views are registered for the
 * adapter's child click listener. The add slot's counter view is kept in countView so setCountText
 * can change it without rebinding.
 */
package com.briletia.car.driver.order.route.more.selectcancel

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.PictureEntity
import com.briletia.lib.view.roundview.RoundedImageView
import app.storage.ImageLoader

class SelectCancelPicAdapter : BaseQuickAdapter<PictureEntity, BaseViewHolder>(R.layout.item_healthy_upload_pic_root,ArrayList()) {
    companion object{
        const val uploadHintText = "上传照片"
    }

    var countView : TextView? = null

    fun hasMultiplePhotos():Boolean{
        // True only when data holds at least two entries, of whatever kind.
        return data.size > 1
    }

    override fun convert(helper: BaseViewHolder, item: PictureEntity) {
        val path = item.path
        val image = helper.getView<RoundedImageView>(R.id.iv_show)
        val delView = helper.getView<TextView>(R.id.key_del_photo)
        helper.addOnClickListener(R.id.key_del_photo)
        helper.addOnClickListener(R.id.rl_add)
        if (!TextUtils.isEmpty(path)) {
            image.visibility = View.VISIBLE
            ImageLoader.load(mContext, path, image)
            delView.visibility = View.VISIBLE
        } else {
            helper.setVisible(R.id.rl_add, true)
            image.visibility = View.GONE
            delView.visibility = View.GONE
            // Reassigned on every bind of an add-slot row, so it points at the view bound most
            // recently.
            countView = helper.getView(R.id.key_selet_phot_nums)
            // Example: two photos plus the add entry gives 3 − 1 = 2, shown as "2/3". With only
            // the add entry the result is 0, so the hint shows.
            val subList  = data.size -1
            if (subList > 0){
                countView?.text = "$subList/3"
            }else{
                countView?.text = uploadHintText
            }
        }
    }

    fun setCountText(content:String?){
        // Does nothing until an add-slot row has been bound, because countView is still null
        // before then.
        countView?.text = content
    }
}
