/*
 * No-field event; receiving an instance is the whole message.
 */
package com.pritania.event;

public class SignInEvent {
}
