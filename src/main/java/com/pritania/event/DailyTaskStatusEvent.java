/*
 * Field-less event whose only information, when received, is its class.
 */
package com.pritania.event;

public class DailyTaskStatusEvent {
}
