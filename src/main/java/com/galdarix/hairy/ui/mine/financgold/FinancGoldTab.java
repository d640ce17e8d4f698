package com.galdarix.hairy.ui.mine.financgold;

import com.galdarix.hairy.model.api.type.AccountStatus;

/**
 * A tab of the 理财金 screen: the category of trades it lists and how many there are.
 */
public class FinancGoldTab {

	private AccountStatus type = AccountStatus.NOT_USED;
	private int count;

	public AccountStatus getType() {
		return type;
	}

	public void setStatus(AccountStatus status) {
		this.type = status;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
