package com.sylavia.expressassistant.beans;

/**
 * Posted on the default EventBus to show the red dot on the main screen.
 */
public class MyPointShowEvent {
}
