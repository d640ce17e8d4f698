/*
 * A bank card list entry whose equals and hashCode work on its values, so collections match cards
 * by content. Both methods use the same nine fields and leave bindType out.
 */
package com.galdarix.hairy.model.api.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 获取银行卡列表bodyModel
 *
 */
public class GetBankCardListBodyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bankCode = "";
    public String bankName = "";
    public String cardNo = "";
    public String cardType = "";//卡类型（借记卡cardType="0"，信用卡cardType="1"）
    public String bindType = "";//绑卡类型（普通绑卡bindType="1"，快捷支付绑卡bindType="2"，取现绑卡bindType="3"）
    public String bankcardId = "";
    /**
     * 银行预留的手机号，为空白说明不支持快捷支付
     */
    public String bankPhone = "";
    /**
     * 是否开通快捷支付（开通"1"，未开通"2"）
     */
    public String isOpenQpay = "";
    /**
     * 是否支持快捷支付（不支持"N"、支持"Y",必须是已绑定的卡）
     */
    public String isSupportQpay = "";
    /**
     * 支持快捷支付的所有银行卡（不支持"N"、支持"Y",必须是在杉德预留有手机号的卡）
     */
    public String plaintext = "";

    /**
     * Compares nine fields with TextUtils.equals, which counts two nulls as equal; null or an
     * object of another type gives false. bindType is ignored, so two cards that differ only in
     * bindType, "1" against "2", are equal, and a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {

        if (o instanceof GetBankCardListBodyModel) {
            GetBankCardListBodyModel bankCardList = (GetBankCardListBodyModel) o;
            if (TextUtils.equals(bankCardList.bankCode, bankCode)
                    && TextUtils.equals(bankCardList.bankName, bankName)
                    && TextUtils.equals(bankCardList.cardNo, cardNo)
                    && TextUtils.equals(bankCardList.cardType, cardType)
                    && TextUtils.equals(bankCardList.bankcardId, bankcardId)
                    && TextUtils.equals(bankCardList.bankPhone, bankPhone)
                    && TextUtils.equals(bankCardList.isOpenQpay, isOpenQpay)
                    && TextUtils.equals(bankCardList.isSupportQpay, isSupportQpay)
                    && TextUtils.equals(bankCardList.plaintext, plaintext))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal cards always get equal hash
        // codes; Arrays.hashCode counts a null field as 0.
        return Arrays.hashCode(new Object[]{bankCode, bankName, cardNo, cardType, bankcardId,
                bankPhone, isOpenQpay, isSupportQpay, plaintext});
    }

}
