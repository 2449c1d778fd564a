// Stand-in for the maker's share module (not served): where a share goes.
package com.briletia.driver.share

enum class ShareMedium {
    WECHAT_FRIEND,
    WECHAT_MOMENTS
}
