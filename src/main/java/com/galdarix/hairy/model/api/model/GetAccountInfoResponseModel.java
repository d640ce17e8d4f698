/*
 * Wraps the account information body together with the base status and message; body starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 获取账户信息responseModel接口
 *
 */
public class GetAccountInfoResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public GetAccountInfoBodyModel body = new GetAccountInfoBodyModel();
}
