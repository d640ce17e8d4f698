package com.galdarix.hairy.model.api.types;

/**
 * The bill's tabs: kinds of trades, the code being the server's trade type.
 */
public enum TradeType {
	Trade_Hry_Trandsfer_In("1", "理财转入"),
	Trade_Financing("2", "理财"),
	Trade_Resume("3", "消费"),
	Trade_Recharge("4", "充值"),
	Trade_Cash("5", "提现"),
	Trade_Transfer("6", "转账"),
	Trade_Transfer_Card("7", "转到卡"),
	Trade_TTJ("8", "天天基金");

	private final String code;
	private final String name;

	TradeType(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
