/*
 * Holds FreeMarker templates for criteria statements, rendered against models such as
 * CriteriaUpdateEntity. Each optional list sits inside a ?? test, so a null list drops its whole
 * clause. Inside a list, an element's last field decides whether a comma or an and follows it.
 * Entries supply ready-made exp text, while set values become named parameters that match argMap
 * keys.
 */
package io.wellazo.dal.jpa.config;

public class CriteriaActionSQL {
    /**
     * The select list comes only from filterEntityList exp values joined by commas; if that list
     * is null, nothing appears between select and from. Joins follow the from text separated only
     * by whitespace, so each join entry's exp must hold its whole join clause. Conditions are
     * joined with and, and order terms with commas.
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
     * Shares the from, join and where parts of queryListSQL but has no select list and no order
     * by. For the same model, it counts the rows queryListSQL would return.
     */
    public static String queryCountSQL = "" +
"        select count(1)\n" +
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
            "        </#if>\n";

    /**
     * This is queryListSQL followed by a paging clause when limitEntity is set. Start and size are
     * written as literal text, so start 20 and size 10 give offset 20 limit 10, which skips twenty
     * rows and returns at most ten.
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
     * With queryEntityList null the where clause is dropped and every row of the table is deleted.
     * A model meant to delete only some rows must therefore carry at least one condition.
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
     * valueEntityList has no ?? guard: an update sets at least one value. Without queryEntityList
     * every row of the table is updated.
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
