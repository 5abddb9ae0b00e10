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
		// The alias comes from the condition, not the metadata.
		TableEntity tableEntity = new TableEntity(tableCondition.getEntityClass(), entityMeta.getTableName(), tableCondition.getTableAlias());

		// Builds the FROM fragment, for example "user u", or just "user" when there is no alias.
		StringBuilder sb = new StringBuilder();
		sb.append(tableEntity.getTableName());
		if(tableEntity.getTableAlias() != null){
			sb.append(" ").append(tableEntity.getTableAlias());
		}

		tableEntity.setExp(sb.toString());

		return tableEntity;
	}

	protected List<EntityMeta> parseJoinEntityMetaList(List<JoinCondition> joinConditionList){
		List<EntityMeta> joinEntityMetaList = new ArrayList<EntityMeta>();
		if(joinConditionList != null){
			for(JoinCondition joinParam : joinConditionList) {
				EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(joinParam.getEntityClass());
				if(entityMeta == null){
					continue;
				}
				// Sets the alias on the registered, shared EntityMeta, so the last join for a
				// class sets the alias everyone then reads.
				entityMeta.setTableAlias(joinParam.getTableAlias());
				joinEntityMetaList.add(entityMeta);
			}
		}

		return joinEntityMetaList;
	}
}
