package com.briletia.lib.data.entity;

/**
 * One performance indicator.
 */
public class IndicatorDataEntity {
}
