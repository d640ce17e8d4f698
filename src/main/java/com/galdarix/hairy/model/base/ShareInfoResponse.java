/*
 * Reply envelope; the share data is reached as body.shareInfo, two levels down.
 */
package com.galdarix.hairy.model.base;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class ShareInfoResponse extends BaseResponseModel implements Serializable
{
    public ShareInfoBody body;
}
