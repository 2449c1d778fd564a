package com.briletia.lib.data.vo;

/**
 * Order-setting data of the account API.
 */
public class AppointSettingVO {
}
