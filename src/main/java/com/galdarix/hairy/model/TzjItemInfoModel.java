/*
 * Describes one coupon entry: its ids, names, dates, limits and order links. Numeric fields such
 * as couponValue, minPayment and refDenomination are ints that read 0 when unset. Every date is a
 * string, so date comparisons need parsing first.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class TzjItemInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int couponId;//优惠券编号
    public String couponNo;//投资基编号
    public String couponName;
    public String useDate;//使用日期
    public String comments;//操作注释
    public int couponValue;//消耗额度，或注入额度
    public String productTypes;//使用范围类型
    public String effectiveDate;//投资基生效日期
    public String expiredDate;//投资基失效日期
    public String useComments;//使用的用途
    public int platform;//使用平台
    public int minPayment;//最低交易金额
    public int minProductMaturity;//最少项目期限
    /**
     * willExpire is an int rather than a boolean, so callers compare it against a number, and an
     * unset value reads as 0.
     */
    public int willExpire;//是否即将过期
    public int refDenomination;//面额
    public String refName;//券名称
    public String remark;//使用限制说明
    public String grantTime;//发放日期
    public String expireTime;//有效期至，yyyy-MM-dd
    public String businessOrderNo;//关联订单号
    public String useTime;//使用日期
    public String businessMessage;//备注
    static {
        fixHelper.fixfunc(new int[]{3567, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
