/*
 * Holds one coupon record in nine public fields. Each field has a getter and setter that read or
 * write it directly with no checks, so field access and accessors always agree.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field changes it.
 */
public class AvailableCouponItemModel implements Serializable{
	public String comments;
	public String couponNo;
	public String couponName;
	public int couponValue;
	public String expiredDate;
	public int minPayment;
	public int minProductMaturity;
	public String productTypes;
	/**
	 * An int rather than a boolean; the getter returns the raw value unchanged.
	 */
	public int isDefault;
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getCouponNo() {
		return couponNo;
	}
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	public int getCouponValue() {
		return couponValue;
	}
	public void setCouponValue(int couponValue) {
		this.couponValue = couponValue;
	}
	public String getExpiredDate() {
		return expiredDate;
	}
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
	public int getMinPayment() {
		return minPayment;
	}
	public void setMinPayment(int minPayment) {
		this.minPayment = minPayment;
	}
	public int getMinProductMaturity() {
		return minProductMaturity;
	}
	public void setMinProductMaturity(int minProductMaturity) {
		this.minProductMaturity = minProductMaturity;
	}
	public String getProductTypes() {
		return productTypes;
	}
	public void setProductTypes(String productTypes) {
		this.productTypes = productTypes;
	}
	@Override
	public String toString() {
		// Built by concatenation, so null strings print as null. String fields are wrapped in
		// single quotes and int fields are not, giving for example couponNo='A1', couponValue=5,
		// minPayment=100.
		return "AvailableCouponItemModel{comments='" + comments
				+ "', couponNo='" + couponNo + "', couponName='" + couponName
				+ "', couponValue=" + couponValue + ", expiredDate='"
				+ expiredDate + "', minPayment=" + minPayment
				+ ", minProductMaturity=" + minProductMaturity
				+ ", productTypes='" + productTypes + "', isDefault=" + isDefault
				+ "}";
	}
	
}
