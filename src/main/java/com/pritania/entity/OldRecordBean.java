/*
 * Holds one hasOldRecord flag, which stays false unless set from outside.
 */
package com.pritania.entity;

public class OldRecordBean {
    private boolean hasOldRecord;

    public boolean getHasOldRecord() {
        return hasOldRecord;
    }
}
