/*
 * Unchecked exception carrying a business error code and message, taken either from a ResponseBean
 * or passed in directly, and reported through getErrCode and getMessage.
 */
package com.briletia.lib.network;

public class RequestErrorException extends RuntimeException {

    private String message;
    private int errCode;
    private String data;

    public RequestErrorException(ResponseBean responseBean){
        // With a null bean the error code stays 0 and the message stays null.
        if (responseBean == null){
            return;
        }

        message = responseBean.getMsg();
        errCode = responseBean.getCode();
    }


    public RequestErrorException(int errCode, String message) {
        this.errCode = errCode;
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Returns this class's own field rather than the message held by RuntimeException.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RequestErrorException{" +
                "message='" + message + '\'' +
                ", errCode=" + errCode +
                ", data='" + data + '\'' +
                '}';
    }
}
