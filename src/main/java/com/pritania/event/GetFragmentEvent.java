/*
 * Data-less event type; only the fact that one arrives carries meaning.
 */
package com.pritania.event;

public class GetFragmentEvent {
}
