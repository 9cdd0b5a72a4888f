package com.galvafen.gamedata.utils;

public class ParamValidator {

    /**
     * cat and act name the event on the server: each must be letters, digits or underscores.
     */
    public static boolean isValid(String cat, String act) {
        return cat != null && act != null && cat.matches("\\w+") && act.matches("\\w+");
    }
}
