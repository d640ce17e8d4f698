/*
 * Account information body: profile fields, balances and totals as strings that start empty,
 * status flags as longs, and three nested asset objects.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 获取账户信息bodyModel接口
 *
 */
public class GetAccountInfoBodyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户邮箱地址
     */
    public String email = "";

    /**
     * 账户UID
     */
    public String account = "";

    /**
     * 昵称
     */
    public String nickName = "";

    // 新手邀请码状态
    public long memberStatus;

    public long grade;

    // 用户真实姓名
    public String realName = "";

    /**
     * 头像URL
     */
    public String avatarUrl = "";

    /**
     * 账户总资产
     */
    public String totalAsset = "";

    /**
     * 可用余额
     */
    public String payAccount = "";

    /**
     * 总债务
     */
    public String debt = "";

    /**
     * 待付款总额
     */
    public String payment = "";

    /**
     * 绑定手机
     */
    public String phone = "";

    /**
     * A separate field from phone above; both start as empty strings.
     */
    public String bindPhone = "";

    /**
     * 是否已实名
     */
    public long isNameauthorized;

    public long bankCardCount;

    /**
     * 是否已设置支付密码
     */
    public long memberPaypasswdStatus;

    /**
     * financeAsset, fundAsset and fundRate have no initializer, so unlike the strings they start
     * null; check them before reading.
     */
    public FinanceAsset financeAsset;

    public FundAsset fundAsset;

    public FundRate fundRate;

}
