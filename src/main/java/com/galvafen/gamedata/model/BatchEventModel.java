package com.galvafen.gamedata.model;

/**
 * One event for addBatchDataEvent; its fields (a subclass's too) become the reported body.
 */
public class BatchEventModel {
    private String event;
    /** JSONObject.toJSONString() of the event's properties. */
    private String properties;

    public BatchEventModel(String event, String properties) {
        this.event = event;
        this.properties = properties;
    }

    public String getEvent() {
        return event;
    }

    public String getProperties() {
        return properties;
    }
}
