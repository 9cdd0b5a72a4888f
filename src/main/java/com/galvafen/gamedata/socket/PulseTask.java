/*
 * Pings SocketClient; catching exceptions keeps the periodic schedule running, since an escaped
 * exception cancels later runs.
 */
package com.galvafen.gamedata.socket;

class PulseTask implements Runnable{
    final PulseScheduler scheduler; PulseTask(PulseScheduler scheduler) {
        this.scheduler = scheduler;
    }
    @Override
    public void run () {
        try{
            SocketClient.getInstance().ping();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
