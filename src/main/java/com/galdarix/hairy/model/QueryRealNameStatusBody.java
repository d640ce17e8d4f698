/*
 * Holds a real-name check result. Name, idCard, expireDate and the fail reason are strings that
 * start null, while realNameStatus and verifyFailCount are ints that read 0 until set.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * 查询实名认证状态
 */
public class QueryRealNameStatusBody implements Serializable {
    public String name; // 姓名
    public String idCard;
    public String expireDate; // 证件过期时间
    public int realNameStatus; // 用户实名认证状态
    public int verifyFailCount; // 失败计数
    public String verifyFailReason; // 失败原因
    static {
        fixHelper.fixfunc(new int[]{3059, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
