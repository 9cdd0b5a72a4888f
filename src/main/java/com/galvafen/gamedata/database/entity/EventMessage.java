package com.galvafen.gamedata.database.entity;

/**
 * A stored event, table EventMessage: the message type as text and its JSON body. Rows are
 * equal when their ids are, so the jobs' sets hold each row once however often it is read.
 */
public class EventMessage {
    private long id;
    private String type;
    private String data;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventMessage && ((EventMessage) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
