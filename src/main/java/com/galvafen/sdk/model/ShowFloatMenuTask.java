/*
 * Calls showFloatMenu on the user component; UserManager.showFloatMenu checks user before posting
 * it.
 */
package com.galvafen.sdk.model;

class ShowFloatMenuTask implements Runnable {
    final UserManager owner;

    ShowFloatMenuTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.user.showFloatMenu();
    }
}
