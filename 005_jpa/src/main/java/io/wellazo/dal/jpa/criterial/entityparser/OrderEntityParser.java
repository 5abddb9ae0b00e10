/*
 * Maps each Order to an OrderEntity whose exp is an order-by item: the resolved column name
 * followed by the order type's toString text. The finished list is then handed to
 * IndexElementFormatter.
 */
package io.wellazo.dal.jpa.criterial.entityparser;

import io.wellazo.core.order.Order;
import io.wellazo.dal.jpa.criterial.entity.OrderEntity;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.support.ColumnNameFinder;
import io.wellazo.dal.jpa.support.IndexElementFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order对象解析类
 * 将Order对象转换为OrderEntity对象
 */
public class OrderEntityParser {

	private ColumnNameFinder columnNameFinder = new ColumnNameFinder();

	/**
	 * 将Order对象列表转换为OrderEntity列表对象
	 * @param entityMetaList
	 * @param orders
	 */
	public List<OrderEntity> parseOrderEntities(List<EntityMeta> entityMetaList,List<Order> orders) {
		List<OrderEntity> orderEntities = new ArrayList<>();

		// orders must be non-null; entities keep the input order, and a column named created with
		// a type rendering as DESC gives "created DESC".
		for(Order order: orders){
			OrderEntity orderEntity = new OrderEntity();
			orderEntity.setOrderType(order.getOrderType().toString());
			String columnName = columnNameFinder.getColumnName(entityMetaList,order.getName());
			orderEntity.setColumnName(columnName);

			StringBuilder sb = new StringBuilder();

			sb.append(columnName).append(" ").append(orderEntity.getOrderType());
			orderEntity.setExp(sb.toString());

			orderEntities.add(orderEntity);
		}

		IndexElementFormatter.format(orderEntities);
		return orderEntities;
	}
}
