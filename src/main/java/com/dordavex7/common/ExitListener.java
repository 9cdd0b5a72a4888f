/*
 * Sjyx.exit passes this listener unchanged to the adapter's exit.
 */
package com.dordavex7.common;

/**
 * 退出回调：渠道确认退出后调用。
 */
public interface ExitListener {
    void ExitSuccess(String s);
}
