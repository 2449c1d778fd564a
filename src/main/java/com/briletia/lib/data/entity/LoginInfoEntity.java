/*
 * Carries the tokens, account uuid, driver status and mobile number returned after login;
 * driverStatus is 0 until set.
 */
package com.briletia.lib.data.entity;

public class LoginInfoEntity {
    /**
     * 用户登录的token，作为用户请求资源的标识
     */
    public String accessToken;
    /**
     * 用于重新获取accessToken
     */
    public String refreshToken;
    /**
     * 账号唯一uuid
     */
    public String uuid;

    /**
     * 司机状态
     */
    public int driverStatus = 0;

    /**
     * 登录用户手机号码
     */
    public String mobile;
}
