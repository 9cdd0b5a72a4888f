package com.galvafen.gamedata.model;

/**
 * 自定义打点类型. A custom tag's event code is the type's code times 10000 plus the game's own
 * code (at most 9999), so each type owns one block of 10000 codes.
 */
public enum MonitorType {
    MonitorTypeTradeStart(1),
    MonitorTypeTradeSuccess(2),
    MonitorTypeTradeFail(3),
    MonitorTypeOutStart(4),
    MonitorTypeOutSuccess(5),
    MonitorTypeOutFail(6),
    MonitorTypeCustom(7);

    private final int code;

    MonitorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The block of 10000 the event code sits in: a custom tag's type code, a plain tag's id.
     */
    public static int getEventType(int eventCode) {
        return eventCode / 10000;
    }
}
