package com.briletia.lib.data.entity;

/**
 * A call to an order's passenger, kept on the device (UserRepository.getPhoneCall): when the
 * phone went off hook and when the call ended.
 */
public class UnconnectedRecordFormEntity {
    public long offHookTime;
    public long endTime;
}
