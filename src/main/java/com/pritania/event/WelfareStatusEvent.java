/*
 * Empty event type that signals by its type and carries no payload.
 */
package com.pritania.event;

public class WelfareStatusEvent {
}
