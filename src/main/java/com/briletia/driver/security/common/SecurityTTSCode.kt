package com.briletia.driver.security.common

/**
 * Voice prompts of the face spot check, played through ITTSRouteService.playCode by their code.
 */
enum class SecurityTTSCode(val code: String) {
    /** 收到人脸识别抽查，请尽快验证 */
    CHECK_RECIVE("security_check_receive"),
    /** 超时未完成抽查，已下线 */
    CHECK_INCOMPLETE("security_check_incomplete"),
    /** 人脸认证不通过，已下线 */
    CHECK_FAILURE("security_check_failure")
}
