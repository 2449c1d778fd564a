/*
 * Parses a JSON share request and hands it to the Umeng share SDK for the WeChat platforms. share2
 * decodes the entity, builds an optional thumbnail, maps shareType to a platform, then dispatches
 * by shareObjectType to shareImage, shareWebpage or shareMiniProgram. Each builder checks its
 * required field, sets only the optional fields that are non-empty, and starts a ShareAction on
 * the current activity with the caller's listener. Every validation failure calls onError with
 * SHARE_MEDIA.WEIXIN, whatever platform was picked, and returns without sharing.
 */
package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.storage.AppManager
import app.storage.Logger
import com.briletia.lib.data.entity.FlutterShareEntity
import com.briletia.lib.data.entity.ShareObject
import com.briletia.lib.utils.gson.GsonUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.util.Base64

object ShareHelper {
    @JvmStatic
    fun share2(shareJson: String, shareListener: UMShareListener?) {
        // The parsed entity may be null. Every later access uses a safe call, so a null entity
        // ends at the platform check with an error.
        val entity: FlutterShareEntity? = GsonUtils.gson2bean(shareJson, FlutterShareEntity::class.java)
        // The same activity builds the images and launches the share.
        val activity: FragmentActivity = AppManager.getInstance().currentActivity()
        // A string containing "http" is loaded as a URL. Any other string is Base64-decoded, and
        // invalid Base64 input is reported to the listener as an error. Types other than
        // String and ByteArray give no thumbnail.
        val thumb: UMImage? = entity?.shareObject?.thumbImage?.let {
            // The "http" test looks for the substring anywhere in the string. The return in the
            // catch block leaves share2 itself, so a bad thumbnail stops the whole share.
            when (it) {
                is String -> if ((it as String).contains("http")) {
                    UMImage(activity, it)
                } else {
                    try {
                        UMImage(
                            activity,
                            Base64.getDecoder().decode(it)
                        )
                    } catch (e: IllegalArgumentException) {
                        shareListener?.onError(SHARE_MEDIA.WEIXIN, e)
                        return
                    }
                }
                is ByteArray -> UMImage(activity, it as ByteArray)
                else -> {
                    Logger.log("thumb type is unknown, type: ${it::class.java.simpleName}")
                    null
                }
            }
        }

        // For example, shareType 1 gives WEIXIN and 2 gives WEIXIN_CIRCLE. A value of 3, or a null
        // type, gives null and the error below.
        val sharePlatform: SHARE_MEDIA? = entity?.shareType?.let {
            when (it) {
                1 -> SHARE_MEDIA.WEIXIN
                2 -> SHARE_MEDIA.WEIXIN_CIRCLE
                else -> null
            }
        }
        if (sharePlatform == null) {
            Logger.log("share type is null， shareType: ${entity?.shareType}")
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("未匹配到分享平台类型"))
            return
        }

        // This check runs after the platform check, so a missing platform is reported before
        // missing content.
        val shareObject = entity?.shareObject
        if (shareObject == null) {
            Logger.log("shareObject is null")
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("分享内容为空"))
            return
        }

        // Object types 0, 2 and 3 select image, webpage and mini program. Other values, including
        // a null shareObjectType, report an error.
        entity?.shareObjectType.let {
            when (it) {
                0 -> shareImage(activity, sharePlatform, thumb, shareObject, shareListener)
                2 -> shareWebpage(activity, sharePlatform, thumb, shareObject, shareListener)
                3 -> shareMiniProgram(activity, sharePlatform, thumb, shareObject, shareListener)
                else -> {
                    Logger.log("shareObjectType is null")
                    shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("未匹配到分享内容类型"))
                }
            }
        }
    }

    /**
     * A non-empty webpage URL is required. Title, thumbnail and description are added only when
     * present.
     */
    fun shareWebpage(
        activity: Activity,
        platformType: SHARE_MEDIA,
        thumb: UMImage?,
        shareObject: ShareObject,
        shareListener: UMShareListener?
    ) {
        val webUrl = shareObject.shareWebpage?.webpageUrl
        if (TextUtils.isEmpty(webUrl)) {
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("分享链接为空"))
            return
        }

        val web = UMWeb(webUrl)
        if (!TextUtils.isEmpty(shareObject.title)) {
            web.setTitle(shareObject.title)
        }

        if (thumb != null) {
            web.setThumb(thumb)
        }

        if (!TextUtils.isEmpty(shareObject.descr)) {
            web.setDescription(shareObject.descr)
        }

        ShareAction(activity)
            .setPlatform(platformType)  //传入平台
            .withMedia(web)
            .setCallback(shareListener)//回调监听器
            .share()
    }

    fun shareImage(
        activity: Activity,
        platformType: SHARE_MEDIA,
        thumb: UMImage?,
        shareObject: ShareObject,
        shareListener: UMShareListener?
    ) {
        // The image source follows the same rule as the thumbnail in share2: URL text is loaded
        // directly, and other strings are Base64-decoded. Here the return leaves only shareImage.
        val image = shareObject.shareImage?.shareImage?.let {
            when (it) {
                is String -> if ((it as String).contains("http")) {
                    UMImage(activity, it)
                } else {
                    try {
                        UMImage(
                            activity,
                            Base64.getDecoder().decode(it)
                        )
                    } catch (e: IllegalArgumentException) {
                        shareListener?.onError(SHARE_MEDIA.WEIXIN, e)
                        return
                    }
                }
                is ByteArray -> UMImage(activity, it as ByteArray)
                else -> {
                    Logger.log("shareImage type is unknown, type: ${it::class.java.simpleName}")
                    null
                }
            }
        }

        if (image == null) {
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("分享图片为空"))
            return
        }
        // With no separate thumbnail, the image serves as its own thumbnail.
        if (thumb == null) {
            image.setThumb(image)
        } else {
            image.setThumb(thumb)
        }

        // The title is passed as text unchanged, even when it is empty.
        ShareAction(activity)
            .setPlatform(platformType)  //传入平台
            .withText(shareObject.title)//分享内容
            .withMedia(image)
            .setCallback(shareListener)//回调监听器
            .share()
    }

    /**
     * A missing mini program block is reported to the listener as an error. The caller's thumbnail
     * object itself is set to JPEG quality compression before it is attached.
     */
    fun shareMiniProgram(
        activity: Activity,
        platformType: SHARE_MEDIA,
        thumbImage: UMImage?,
        shareObject: ShareObject,
        shareListener: UMShareListener?
    ) {
        val shareMiniProgram = shareObject.shareMiniProgram
        // A missing mini program block is reported to the listener as an error.
        if (shareMiniProgram != null) {
            // Title, description, path and userName are each set only when non-empty. The URL is
            // passed as given.
            val umMin = UMMin(shareMiniProgram.webpageUrl)
            if (thumbImage != null) {
                thumbImage.compressStyle = UMImage.CompressStyle.QUALITY
                thumbImage.compressFormat = Bitmap.CompressFormat.JPEG
                umMin.setThumb(thumbImage)
            }
            if (!TextUtils.isEmpty(shareObject.title)) {
                umMin.setTitle(shareObject.title)// 小程序消息title
            }
            if (!TextUtils.isEmpty(shareObject.descr)) {
                umMin.setDescription(shareObject.descr)// 小程序消息描述
            }
            //小程序页面路径
            if (!TextUtils.isEmpty(shareMiniProgram.path)) {
                umMin.setPath(shareMiniProgram.path)
            }

            //小程序原始id
            if (!TextUtils.isEmpty(shareMiniProgram.userName)) {
                umMin.setUserName(shareMiniProgram.userName)
            }

            ShareAction(activity)
                .setPlatform(platformType)
                .withMedia(umMin)
                .setCallback(shareListener)//回调监听器
                .share()
        } else {
            shareListener?.onError(SHARE_MEDIA.WEIXIN, Throwable("小程序分享内容为空"))
        }
    }
}
