package com.velsatia.xywaz.standin;

/** The stand-in server's routes for one part of the app (see StandInServer). */
final class PayRoutes {

    private PayRoutes() {
    }

    static void register(StandInServer server) {
    }
}
