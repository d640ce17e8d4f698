package com.framework.baseactivity;

/**
 * @describe 处理fragment点击返回的问题
 * @function fragment监听适配器
 */
public interface OnBackFragmentListener {
    /**
     * Return true to let the activity perform default back, false to consume it.
     */
    public boolean onBack();
}
