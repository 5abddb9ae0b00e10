/*
 * Assembles a complete QueryCondition from one query object by running the table, join, filter,
 * order and page parsers over it in turn and storing each result. The four parsers held in fields
 * are built once in the constructor and hold no state, so one QueryObjectParser can serve many
 * build calls. The table parser is created anew per call.
 */
package io.wellazo.dal.jpa.criterial.conditionparser;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.criterial.condition.BaseQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.JoinCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.condition.TableCondition;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class QueryObjectParser {

    JoinConditionParser joinConditionParser;
    QueryConditionParser queryConditionParser;
    OrderConditionParser orderConditionParser;
    PageConditionParser pageConditionParser;

    public QueryObjectParser(){
        joinConditionParser = new JoinConditionParser();
        queryConditionParser = new QueryConditionParser();
        orderConditionParser = new OrderConditionParser();
        pageConditionParser = new PageConditionParser();
    }

    public QueryCondition build(Object queryObject){
        QueryCondition queryCondition = new QueryCondition();

        TableCondition tableParam = new TableConditionParser().parse(queryObject);
        queryCondition.setTableCondition(tableParam);

        List<JoinCondition> joinParamList = joinConditionParser.parse(queryObject);
        // Lists are set only when non-empty. Otherwise the setter is skipped and the
        // QueryCondition keeps whatever it held after construction.
        if(!CollectionUtils.isEmpty(joinParamList)){
            queryCondition.setJoinConditionList(joinParamList);
        }

        List<BaseQueryCondition> queryParamList = queryConditionParser.parse(queryObject);
        if(queryParamList != null && queryParamList.size() > 0){
            queryCondition.setQueryConditionList(queryParamList);
        }

        List<Order> orderParamList = orderConditionParser.parse(queryObject);
        if(orderParamList != null && orderParamList.size() > 0){
            queryCondition.setOrderList(orderParamList);
        }
        
        Page pageParam = pageConditionParser.parse(queryObject);
        // Page is set unconditionally, because the page parser returns a Page in every case.
        queryCondition.setPage(pageParam);


        return queryCondition;
    }

}
