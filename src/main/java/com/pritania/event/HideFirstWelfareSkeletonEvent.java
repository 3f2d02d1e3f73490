/*
 * Empty event class whose instances differ from other events only by type.
 */
package com.pritania.event;

public class HideFirstWelfareSkeletonEvent {
}
