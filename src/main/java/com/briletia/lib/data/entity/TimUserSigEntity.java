package com.briletia.lib.data.entity;

/**
 * The IM account of the logged-in driver (api/im/v1/register): the IM user id and its signature.
 */
public class TimUserSigEntity {
    public String identifier;
    public String userSig;
}
