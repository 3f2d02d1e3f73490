/*
 * Carries no data; an instance signals by its type alone.
 */
package com.pritania.event;

public class GetActiveEvent {
}
