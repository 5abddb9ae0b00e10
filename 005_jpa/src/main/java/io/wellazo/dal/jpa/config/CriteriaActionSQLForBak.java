/*
 * Holds a second set of criteria templates with the same model field names as CriteriaActionSQL,
 * so a model built for one renders with the other. Its list, page, delete and update templates
 * match CriteriaActionSQL's text; only queryCountSQL differs. Every template follows the same
 * scheme: a ?? test around each optional list, an and or a comma chosen by each element's last
 * field, and exp text inserted where the template names it.
 */
package io.wellazo.dal.jpa.config;

public class CriteriaActionSQLForBak {
    /**
     * The select list, joins, conditions and order terms all come from exp text. With
     * filterEntityList null, the output has nothing between select and from. Joins are separated
     * only by whitespace, so each exp must be a full join clause.
     */
    public static String queryListSQL = "" +
            "        select\n" +
            "        <#if filterEntityList??>\n" +
            "            <#list filterEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        from @{tableEntity.exp}\n" +
            "        <#if joinEntityList??>\n" +
            "            <#list joinEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if queryEntityList??>\n" +
            "            where\n" +
            "            <#list queryEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    and\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if orderEntityList??>\n" +
            "            order by\n" +
            "            <#list orderEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n";

    /**
     * Unlike CriteriaActionSQL.queryCountSQL, it counts with count(*) and keeps the order by part.
     * With orderEntityList set, the rendered count query therefore also ends in an order by
     * clause. Both count(*) and count(1) count every row that the from, join and where parts
     * produce.
     */
    public static String queryCountSQL = "" +
            "        select count(*)\n" +
            "        from @{tableEntity.exp}\n" +
            "        <#if joinEntityList??>\n" +
            "            <#list joinEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if queryEntityList??>\n" +
            "            where\n" +
            "            <#list queryEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    and\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if orderEntityList??>\n" +
            "            order by\n" +
            "            <#list orderEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n";

    /**
     * Adds the offset and limit clause to the list query when limitEntity is present. Start 0 and
     * size 25 render offset 0 limit 25, which returns at most the first twenty-five rows. Without
     * limitEntity, the output equals that of queryListSQL for the same model.
     */
    public static String queryPageSQL = "" +
            "        select\n" +
            "        <#if filterEntityList??>\n" +
            "            <#list filterEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        from @{tableEntity.exp}\n" +
            "        <#if joinEntityList??>\n" +
            "            <#list joinEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if queryEntityList??>\n" +
            "            where\n" +
            "            <#list queryEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    and\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if orderEntityList??>\n" +
            "            order by\n" +
            "            <#list orderEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "        <#if limitEntity??>\n" +
            "            offset @{limitEntity.start} limit @{limitEntity.size}\n" +
            "        </#if>\n" +
            "\n";

    /**
     * The where part is the only filter. A null queryEntityList renders a bare delete from the
     * table, which removes every row.
     */
    public static String deleteSQL = "" +
            "        delete\n" +
            "        from @{tableEntity.exp}\n" +
            "        <#if queryEntityList??>\n" +
            "            where\n" +
            "            <#list queryEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    and\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n";

    /**
     * Each set column is written both as the column and as its :name placeholder, so the argMap
     * for this model must use column names as keys, as CriteriaUpdateAction.parseArgs does.
     * valueEntityList has no ?? test, so it must be present. With a null queryEntityList, every
     * row is updated.
     */
    public static String updateSQL = "" +
            "        update @{tableEntity.exp}\n" +
            "        set\n" +
            "        <#list valueEntityList as entity>\n" +
            "            @{entity.columnName}=:@{entity.columnName}\n" +
            "            <#if entity.last != 'Y'>\n" +
            "                ,\n" +
            "            </#if>\n" +
            "        </#list>\n" +
            "        <#if queryEntityList??>\n" +
            "            where\n" +
            "            <#list queryEntityList as entity>\n" +
            "                @{entity.exp}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    and\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n";

}
