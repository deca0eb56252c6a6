package com.zenbefen.android.community.util;

/**
 * The event that screens receive in onEventMainThread.
 */
public class EventBean {
}
