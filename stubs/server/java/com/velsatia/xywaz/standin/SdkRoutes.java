package com.velsatia.xywaz.standin;

/** The stand-in server's routes for one part of the app (see StandInServer). */
final class SdkRoutes {

    private SdkRoutes() {
    }

    static void register(StandInServer server) {
    }
}
