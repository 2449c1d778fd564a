package com.briletia.lib.data.entity;

/**
 * Reply data of the order, config and agreement APIs.
 */
public class TelxEntity {
    public String telX;
}
