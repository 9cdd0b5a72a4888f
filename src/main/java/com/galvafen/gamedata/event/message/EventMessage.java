package com.galvafen.gamedata.event.message;

/**
 * An event on its way to EventDispatcher: the type number routes it to a report job, the body is
 * its JSON.
 */
public class EventMessage {
    private int type;
    private String body;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
