/*
 * The outer wrapper of an endpoint's reply, with its status code, message and data text.
 */
package com.briletia.lib.network;

/**
 * 接口返回的外层结构 {code, msg, data}
 */
public class ResponseBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
