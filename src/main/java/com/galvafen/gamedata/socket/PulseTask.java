package com.galvafen.gamedata.socket;

class PulseTask implements Runnable{
    final PulseScheduler scheduler; PulseTask(PulseScheduler s) {
        scheduler = s;
    }
    @Override
    public void run () {
        try{
            SocketClient.getInstance().ping();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
