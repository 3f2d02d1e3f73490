/*
 * Empty marker event: a subscriber learns only that an instance of this type arrived.
 */
package com.pritania.event;

public class BallStatusEvent {
}
