/*
 * Carries the phone binding status as a bare int, which defaults to 0 when unset.
 */
package com.galdarix.hairy.model.base;

import java.io.Serializable;

/**
 * 手机绑定状态
 * */
public class PhoneBindStatusModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 绑定状态
     */
    public int bindStatus;
}
