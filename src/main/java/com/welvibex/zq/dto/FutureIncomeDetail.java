/*
 * Dto splitting future income into two lists: current as flat InvestmentNode entries and fixed as
 * InvestmentTree entries. Either list is null until set.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class FutureIncomeDetail extends Dto {

	private static final long serialVersionUID = 4965311516542287129L;
	private List<InvestmentNode> current;
	private List<InvestmentTree> fixed;
	public List<InvestmentNode> getCurrent() {
		return current;
	}
	public void setCurrent(List<InvestmentNode> current) {
		this.current = current;
	}
	public List<InvestmentTree> getFixed() {
		return fixed;
	}
	public void setFixed(List<InvestmentTree> fixed) {
		this.fixed = fixed;
	}
}
