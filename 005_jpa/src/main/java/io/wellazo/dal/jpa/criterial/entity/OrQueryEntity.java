/*
 * Carries a parsed or-condition: exp holds the parenthesised disjunction text that the parser
 * builds, and entityList holds child query entities and starts as an empty list.
 */
package io.wellazo.dal.jpa.criterial.entity;

import java.util.ArrayList;
import java.util.List;

public class OrQueryEntity extends BaseQueryEntity {

	private List<BaseQueryEntity> entityList = new ArrayList<BaseQueryEntity>();

	/**
	 * 后台生成的表达式，非用户输入内容
	 */
	private String exp;
	
	public List<BaseQueryEntity> getEntityList() {
		return entityList;
	}

	public void setEntityList(List<BaseQueryEntity> entityList) {
		this.entityList = entityList;
	}

	@Override
	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}
}
