package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Text fields default to "" and bidLabelList to an empty list, while numbers read 0. Amounts are
 * longs and cannot hold fractions. borrowingPeriod may be months or days, so use
 * borrowingPeriodDays when a day count is needed.
 */
public class ProduceBid implements Serializable {
	//标地ID
	public String bidId = "";
	//标地标题
	public String bidTitle = "";
	//标地状态
	public String bidStatus = "";
	//年化收益率
	public double annualizedRate;
	//投资期限
	public String investPeriod = "";
	//借款总额
	public long amount;
	//可投金额
	public long availAmount;
	//起息日
	public String interestDate = "";
	//计息日期
	public String creditTime = "";
	//到期日
	public String endTime = "";
	//标签
	public List<String> bidLabelList = new ArrayList<String>();
	//加息券   可以 不支持
	public String canUseLcj = "";
	//预约金额
	public long initInvest;
	//是否新手标
	public boolean novice;
	//加速收益
	public long gradeScore;
	//最大投资
	public long maxInvest;
	//借款期限  月/日
	public int borrowingPeriod;
	//借款期限  天
	public int borrowingPeriodDays;
	//还款方式
	public String paymentMethod = "";
	//最短可变现期限
	public int variablePeriod;
	//是否预售标
	public String presale = "";
	//收益说明
	public String gradeMemo = "";
	//发布时间
	public String publishTime = "";
	//产品描述
	public String projectDes = "";
	//是否显示详情
	public String collectStatus = "";
	//借款人信息
	public String borrowerInfo = "";
	//进度
	public long progress;
	//投资人数
	public long numberOfBidders;
	//风控措施
	public String riskMeasures = "";
	//资产分类
	public String category = "";
	//放款时间
	public String loanByDay = "";
	public double benefitPerMillion;
	//计息方式
	public String benefitStartDate = "";
	//计息方式
	public String benefitMaturity = "";
	//兑付方式
	public String paymentDate = "";
	//挂牌机构
	public String listingAgency = "";
}
