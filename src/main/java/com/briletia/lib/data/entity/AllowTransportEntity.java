package com.briletia.lib.data.entity;

/**
 * Whether an enterprise order may start now, and from when (s).
 */
public class AllowTransportEntity {
    public boolean advanceFlag;
    public long startSecond;
}
