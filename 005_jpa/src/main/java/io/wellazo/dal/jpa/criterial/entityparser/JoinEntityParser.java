/*
 * Turns join conditions into left-join clause entities. Each joined class's metadata comes from
 * EntityMetaRegister by class and alias. Both sides of its "left=right" expression are mapped to
 * column names, and the clause text is stored as exp. IndexElementFormatter then runs over the
 * whole list.
 */
package io.wellazo.dal.jpa.criterial.entityparser;

import io.wellazo.dal.jpa.criterial.condition.JoinCondition;
import io.wellazo.dal.jpa.criterial.entity.JoinEntity;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.support.ColumnNameFinder;
import io.wellazo.dal.jpa.support.IndexElementFormatter;

import java.util.ArrayList;
import java.util.List;

public class JoinEntityParser {

	private ColumnNameFinder columnNameFinder = new ColumnNameFinder();

	/**
	 * 将JoinCondition列表转为JoinEntity列表
	 * @param entityMetaList 主表+从表1+从表2+...
	 * @param joinConditionList
	 */
	public List<JoinEntity> parseJoinItems(List<EntityMeta> entityMetaList,
			List<JoinCondition> joinConditionList) {
		List<JoinEntity> joinEntities = new ArrayList<>();

		for(JoinCondition joinParam: joinConditionList){
			JoinEntity joinItem = new JoinEntity();
			joinItem.setEntityClass(joinParam.getEntityClass());

			EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(joinParam.getEntityClass(), joinParam.getTableAlias());

			joinItem.setTableName(entityMeta.getTableName());
			joinItem.setTableAlias(entityMeta.getTableAlias());

			String joinOnExp = joinParam.getJoinExp();

			joinOnExp = joinOnExp.trim();
			// The expression must contain "=", or sides[1] throws; only the whole string is
			// trimmed, so each side reaches the finder with any inner spaces kept.
			String[] sides = joinOnExp.split("=");
			String leftExp = sides[0];
			leftExp = columnNameFinder.getColumnName(entityMetaList,leftExp);
			String rightExp = sides[1];
			rightExp = columnNameFinder.getColumnName(entityMetaList,rightExp);

			joinItem.setJoinExp(leftExp+"="+rightExp);

			// For table user, alias u and mapped join u_id=o_uid this yields " left join user u on
			// u_id=o_uid", with a leading space.
			StringBuilder sb = new StringBuilder();
			sb.append(" left join");
			sb.append(" ").append(joinItem.getTableName());
			sb.append(" ").append(joinItem.getTableAlias());
			sb.append(" ").append("on ").append(joinItem.getJoinExp());

			joinItem.setExp(sb.toString());

			joinEntities.add(joinItem);
		}

		IndexElementFormatter.format(joinEntities);
		return joinEntities;
	}

}
