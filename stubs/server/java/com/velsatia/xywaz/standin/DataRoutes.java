package com.velsatia.xywaz.standin;

/** The stand-in server's routes for one part of the app (see StandInServer). */
final class DataRoutes {

    private DataRoutes() {
    }

    static void register(StandInServer server) {
    }
}
