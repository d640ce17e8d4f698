/*
 * Builds an ID card record from the business data of a Volley response. The static read factory
 * copies nine string fields out of that JSON object into a new bean with public fields. It returns
 * null instead of a bean when there is no response or no data to read.
 */
package com.torrenex.sdk.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.extra.VolleyResponse;

import org.json.JSONObject;

/**
 * 由读取二代证上传业务返回的数据，实例化此对象，来承载业务返回的信息。
 */
public class IdCardBean {

	static {
		fixHelper.fixfunc(new int[]{1464, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * 从VolleyResponse中读取业务数据,返回IdCardBean. 若数据非法，包括传入的VolleyResponse为空，或VolleyResponse返回的业务数据为空时，都统一返回null.
	 * 
	 * @param rsp 业务响应
	 * @return 身份证信息，数据非法时为null
	 */
	public static IdCardBean read(VolleyResponse rsp) {
		if (null != rsp) {
			JSONObject obj = rsp.getBusinessData();
			// An object with at least one key of any name passes this check, so a bean can come
			// back with every field empty. Only a null or empty {} payload yields null.
			if (null == obj || obj.length() == 0) {
				return null;
			}
			IdCardBean bean = new IdCardBean();
			// optString gives an empty string for an absent key, so {"name":"x"} yields name "x"
			// and the other eight fields empty rather than null.
			bean.cardNO = obj.optString("card_no");
			bean.name = obj.optString("name");
			bean.gender = obj.optString("gender");
			bean.nation = obj.optString("nation");
			bean.birthday = obj.optString("birthday");
			bean.address = obj.optString("address");
			bean.organ = obj.optString("organ");
			bean.validityStart = obj.optString("validity_start");
			bean.validityEnd = obj.optString("validity_end");
			return bean;
		}
		return null;
	}

	/**
	 * 身份证卡号
	 */
	public String cardNO;
	/**
	 * 姓名
	 */
	public String name;
	/**
	 * 性别
	 */
	public String gender;
	/**
	 * 民族
	 */
	public String nation;
	/**
	 * 出生日期
	 */
	public String birthday;
	/**
	 * 居民住址
	 */
	public String address;
	/**
	 * 签发机关
	 */
	public String organ;
	/**
	 * 签发日期
	 */
	public String validityStart;
	/**
	 * 到期日期
	 */
	public String validityEnd;

	public IdCardBean() {
	}

}
