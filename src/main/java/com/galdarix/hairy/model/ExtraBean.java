/*
 * Push message extras; each string field starts empty rather than null, and type defaults to 0.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class ExtraBean implements Serializable{
	public String action = "";// 对应URL地址
	public String iconUrl = "";// 推送图片地址
	public int type;// 消息类型
	public String recoveryId = "";
	public String targetUrl = "";// 网页跳转地址
	public String bidId = "";// 项目编号
	public String bidRecordId = "";// 订单编号
}
