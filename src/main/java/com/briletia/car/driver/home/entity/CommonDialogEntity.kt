/*
 * Holds a home poster as nested config, option and content objects; each level is nullable, so
 * readers must check each one.
 */
package com.briletia.car.driver.home.entity

/**
 * 首页运营弹窗（海报）
 */
data class CommonDialogEntity(
    var config: Config? = null,
    var option: Option? = null
) {
    data class Config(var uuid: String? = null)

    data class Option(var content: Content? = null)

    /**
     * @property posterImgUrl 海报图片
     * @property deepLink 点击海报跳转的链接
     */
    data class Content(
        var posterImgUrl: String? = null,
        var deepLink: String? = null
    )
}
