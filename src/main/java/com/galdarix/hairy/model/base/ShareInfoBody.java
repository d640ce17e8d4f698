/*
 * Adds one nesting level, so the share data sits under shareInfo inside body.
 */
package com.galdarix.hairy.model.base;

import java.io.Serializable;

public class ShareInfoBody implements Serializable
{
    public ShareInfoModel shareInfo;
}
