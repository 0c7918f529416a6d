/*
 * User-switch event posted by UserManager; isChanged always returns true.
 */
package com.yx.basic.common;

class UserSwitchEvent extends UserManager.UserEvent {
    UserSwitchEvent(UserManager t) {
        t.super();
    }

    @Override
    public boolean isChanged(){
        return true;
    }
}
