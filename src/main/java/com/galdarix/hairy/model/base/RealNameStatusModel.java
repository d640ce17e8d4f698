/*
 * Its only field holds the bound phone number as a string.
 */
package com.galdarix.hairy.model.base;

import java.io.Serializable;

public class RealNameStatusModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 绑定的手机
     */
    public String bindPhone;
}
