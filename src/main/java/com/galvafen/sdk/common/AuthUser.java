package com.galvafen.sdk.common;

/**
 * Listener types of the user-auth calls; the auth types are 1048577 (phone) and 1048578 (ID card).
 */
public class AuthUser {

    public interface IAuthBindListener {
    }

    public interface IAuthQueryListener {
    }
}
