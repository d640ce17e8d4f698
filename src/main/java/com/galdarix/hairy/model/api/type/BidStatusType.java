package com.galdarix.hairy.model.api.type;

/**
 * States of a product in their order: on sale soon, raising, full, repaying, settled. The codes
 * grow with the order, so earlier states compare lower.
 */
public enum BidStatusType {
	DFB(0, "DFB", "待发布"),
	TBZ(1, "TBZ", "投标中"),
	MB(2, "MB", "已满标"),
	HKZ(3, "HKZ", "还款中"),
	YJQ(4, "YJQ", "已结清");

	private final int code;
	private final String status;
	private final String label;

	BidStatusType(int code, String status, String label) {
		this.code = code;
		this.status = status;
		this.label = label;
	}

	public int getCode() {
		return code;
	}

	public String getStatus() {
		return status;
	}

	public String getLabel() {
		return label;
	}

	/** The state with this status text ("TBZ" ...); settled (YJQ) for an unknown one. */
	public static BidStatusType fromStatus(String status) {
		for (BidStatusType type : values()) {
			if (type.status.equalsIgnoreCase(status)) {
				return type;
			}
		}
		return YJQ;
	}
}
