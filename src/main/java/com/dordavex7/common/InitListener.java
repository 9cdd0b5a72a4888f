/*
 * Sjyx.onCreate logs first, then calls the game's listener when set.
 */
package com.dordavex7.common;

/**
 * 初始化回调：只在初始化成功时调用。
 */
public interface InitListener {
    void Success(String s);
}
