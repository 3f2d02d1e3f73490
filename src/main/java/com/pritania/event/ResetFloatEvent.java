/*
 * Marker event with no fields: a subscriber keyed on this class gets nothing else.
 */
package com.pritania.event;

public class ResetFloatEvent {
}
