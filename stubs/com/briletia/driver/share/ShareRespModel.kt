// Stand-in for the maker's share module (not served): the result codes of a share.
package com.briletia.driver.share

class ShareRespModel {
    enum class RespCode(val value: Int) {
        SUCCESS(0),
        CANCEL(-2),
        FAIL(-1)
    }
}
