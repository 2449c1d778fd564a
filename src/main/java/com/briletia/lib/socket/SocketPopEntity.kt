/*
 * Serializable data model holding a title, plain or structured content, an image, a link and two
 * button styles with countdown times. Every property has a default, so it can be built with no
 * arguments; needSpeak starts true and countdowns start at 0. The nested types are Serializable as
 * well, so the whole object can be serialized.
 */
package com.briletia.lib.socket

import java.io.Serializable

data class SocketPopEntity(
        var cancelButtonStyle: CancelButtonStyle? = null,//取消按钮样式
        var confirmButtonStyle: ConfirmButtonStyle? = null,//确定按钮样式
        var content: String? = null,//内容
        var contentList: MutableList<ContentItem>? = null,//结构化数据
        var buttonContent: String? = null,//按钮文字
        var link: String? = null,//链接地址
        var needSpeak: Boolean = true,
        var title: String? = null,//标题
        var imageUrl: String? = null,//图片地址
) : Serializable {

    data class CancelButtonStyle(
            var content: String? = null,
            var countDownTime: Int = 0
    ): Serializable

    data class ConfirmButtonStyle(
            var content: String? = null,
            var countDownTime: Int = 0
    ): Serializable

    data class ContentItem(
            var contentTitle: String? = null,//标题
            var num: Int = 0,
    ): Serializable
}
