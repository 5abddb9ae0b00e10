/*
 * Carries the SortItem pairs that one sort call swaps; items stays null until set.
 */
package io.wellazo.dal.jdbc.support.sort.model;

import java.util.List;

/**
 * 排序请求
 */
public class Sort {

	private List<SortItem> items;

	public List<SortItem> getItems() {
		return items;
	}

	public void setItems(List<SortItem> items) {
		this.items = items;
	}
}
