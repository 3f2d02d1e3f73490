/*
 * Holds no state; subscribers tell it apart from other events by its class only.
 */
package com.pritania.event;

public class SixDaysEvent {
}
