package com.briletia.lib.data.entity;

/**
 * A navigation place.
 */
public class NavigationItemEntity {
}
