package com.framework.cache;

/**
 * A value's life span: the moment it was stored and how many seconds it stays valid.
 */
public class LimitedAge {

    private final long createTime;
    private final int seconds;

    /**
     * @param createTime the moment of storing, in milliseconds (System.currentTimeMillis())
     * @param seconds    how long it stays valid
     */
    public LimitedAge(long createTime, int seconds) {
        this.createTime = createTime;
        this.seconds = seconds;
    }

    /** True once more than the given seconds have passed since createTime. */
    public boolean isExpired() {
        return System.currentTimeMillis() - createTime > seconds * 1000L;
    }
}
