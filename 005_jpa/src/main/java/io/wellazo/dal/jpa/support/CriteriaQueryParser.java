/*
 * Prepares the table parts of a criteria query: the FROM expression for the main table, and one
 * alias-carrying metadata copy per join, against which ColumnNameFinder can resolve aliased names.
 */
package io.wellazo.dal.jpa.support;

import io.wellazo.dal.jpa.criterial.condition.JoinCondition;
import io.wellazo.dal.jpa.criterial.condition.TableCondition;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;

import java.util.ArrayList;
import java.util.List;

public class CriteriaQueryParser {

	protected TableEntity parseTableEntity(EntityMeta entityMeta, TableCondition tableCondition){
		// Only the table name comes from the metadata; the class and the alias come from the
		// condition.
		TableEntity tableEntity = new TableEntity(tableCondition.getEntityClass(), entityMeta.getTableName(), tableCondition.getTableAlias());

		StringBuilder sb = new StringBuilder();
		sb.append(tableEntity.getTableName());
		if(tableEntity.getTableAlias() != null){
			sb.append(" ").append(tableEntity.getTableAlias());
		}

		// Table t_user with alias u gives "t_user u"; with a null alias it is just "t_user".
		tableEntity.setExp(sb.toString());

		return tableEntity;
	}

	protected List<EntityMeta> parseJoinEntityMetaList(List<JoinCondition> joinConditionList){
		// A null join list gives an empty list; otherwise the copies keep the order of the joins.
		List<EntityMeta> joinEntityMetaList = new ArrayList<EntityMeta>();
		if(joinConditionList != null){
			for(JoinCondition joinParam : joinConditionList) {
				// Each join gets its own copy of the metadata with its alias, so one class can be
				// joined twice.
				EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(joinParam.getEntityClass(), joinParam.getTableAlias());
				if(entityMeta == null){
					continue;
				}
				joinEntityMetaList.add(entityMeta);
			}
		}

		return joinEntityMetaList;
	}
}
