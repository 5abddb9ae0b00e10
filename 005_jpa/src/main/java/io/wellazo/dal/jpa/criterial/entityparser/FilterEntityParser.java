/*
 * Turns filter conditions into filter entities whose exp is select-list text: a bare column,
 * max(column) or count(column). Property names are mapped to column names through ColumnNameFinder
 * over the supplied entity metadata. parseFilterEntities dispatches on the concrete condition type
 * to one of three package-private helpers and collects the results in input order. It then passes
 * the finished list to IndexElementFormatter. A null or empty condition list yields a single
 * wildcard entity.
 */
package io.wellazo.dal.jpa.criterial.entityparser;

import io.wellazo.dal.jpa.criterial.condition.BaseFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.CountFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.FieldFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.MaxFilterCondition;
import io.wellazo.dal.jpa.criterial.entity.BaseFilterEntity;
import io.wellazo.dal.jpa.criterial.entity.CountFilterEntity;
import io.wellazo.dal.jpa.criterial.entity.FieldFilterEntity;
import io.wellazo.dal.jpa.criterial.entity.MaxFilterEntity;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.support.ColumnNameFinder;
import io.wellazo.dal.jpa.support.IndexElementFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * filter参数解析类
 * 将FilterCondition对象转换为FilterEntity对象
 */
public class FilterEntityParser {

	/**
	 * One finder per parser instance, shared by every helper for property-to-column lookup.
	 */
	private ColumnNameFinder columnNameFinder = new ColumnNameFinder();

	public List<BaseFilterEntity> parseFilterEntities(List<EntityMeta> entityMetaList,
                                                      List<BaseFilterCondition> filterConditions){
		List<BaseFilterEntity> filterEntities = new ArrayList<>();

		// Null and empty both yield a lone "*" entity; the loop below then adds nothing, so the
		// wildcard never mixes with real columns.
		if(filterConditions == null || filterConditions.size() == 0){
			FieldFilterEntity filterEntity = new FieldFilterEntity();
			filterEntity.setExp("*");
			filterEntities.add(filterEntity);
		}

		if(filterConditions != null){
			// Conditions of any other subtype match no branch and are dropped without error.
			for(BaseFilterCondition selectParam: filterConditions){

				if(selectParam instanceof FieldFilterCondition){
					BaseFilterEntity filterEntity = parseFieldFilterEntity(entityMetaList,selectParam);
					filterEntities.add(filterEntity);
				}
				else if(selectParam instanceof MaxFilterCondition){
					BaseFilterEntity filterEntity = parseMaxFilterEntity(entityMetaList,selectParam);
					filterEntities.add(filterEntity);
				}
				else if(selectParam instanceof CountFilterCondition){
					BaseFilterEntity filterEntity = parseCountFilterEntity(entityMetaList,selectParam);
					filterEntities.add(filterEntity);
				}
			}
		}

		// Runs once over the finished list, so it sees either the wildcard or every parsed entity,
		// in final order.
		IndexElementFormatter.format(filterEntities);
		return filterEntities;
	}

	BaseFilterEntity parseFieldFilterEntity(List<EntityMeta> entityMetaList, BaseFilterCondition filterCondition) {
		FieldFilterCondition condition = (FieldFilterCondition) filterCondition;
		FieldFilterEntity filterEntity = new FieldFilterEntity();

		String propertyName = condition.getPropertyName();
		filterEntity.setPropertyName(propertyName);

		String columnName = columnNameFinder.getColumnName(entityMetaList,propertyName);
		filterEntity.setColumnName(columnName);
		// A plain field filter selects the column itself, so exp equals the column name.
		filterEntity.setExp(columnName);

		return filterEntity;
	}

	BaseFilterEntity parseMaxFilterEntity(List<EntityMeta> entityMetaList, BaseFilterCondition selectCondition) {
		MaxFilterCondition condition = (MaxFilterCondition) selectCondition;
		MaxFilterEntity entity = new MaxFilterEntity();

		String propertyName = condition.getPropertyName();
		entity.setPropertyName(propertyName);

		String columnName = columnNameFinder.getColumnName(entityMetaList,propertyName);
		entity.setColumnName(columnName);

		// For a column named score this gives max(score); parseCountFilterEntity builds
		// count(score) the same way.
		String exp = "max("+columnName+")";
		entity.setExp(exp);

		return entity;
	}

	BaseFilterEntity parseCountFilterEntity(List<EntityMeta> entityMetaList, BaseFilterCondition filterCondition) {
		CountFilterCondition condition = (CountFilterCondition) filterCondition;
		CountFilterEntity filterEntity = new CountFilterEntity();

		String propertyName = condition.getPropertyName();
		filterEntity.setPropertyName(propertyName);

		String columnName = columnNameFinder.getColumnName(entityMetaList,propertyName);
		filterEntity.setColumnName(columnName);

		String exp = "count("+columnName+")";
		filterEntity.setExp(exp);

		return filterEntity;
	}
}
