/*
 * Names two rows by id; in the tests sorting a pair swaps their seq values, so a=1 and c=3 become
 * a=3 and c=1.
 */
package io.wellazo.dal.jdbc.support.sort.model;

/**
 * 一对交换排序值的行
 */
public class SortItem {

	private String sourceId;

	private String targetId;

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
