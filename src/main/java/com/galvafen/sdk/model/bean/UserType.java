package com.galvafen.sdk.model.bean;

/**
 * Stored by name under "galvafen:user:type:new".
 */
public enum UserType {
    GUEST,
    NORMAL,
    UN_LOGIN
}
