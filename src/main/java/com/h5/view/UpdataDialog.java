package com.h5.view;

/**
 * 强制更新弹窗。MainActivity 只保留它的引用（coerce），壳内没有更新流程，故不含成员。
 */
public class UpdataDialog {
}
