/*
 * Carries the card list as body, which starts as an empty list; its entries compare by content
 * through their equals.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取银行卡列表responseModel接口
 *
 */
public class GetBankCardListResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<GetBankCardListBodyModel> body = new ArrayList<GetBankCardListBodyModel>();

}
