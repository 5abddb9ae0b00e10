/*
 * Holds FreeMarker templates for single-table statements keyed by primary key, rendered against
 * models such as UpdateEntity. @{...} writes a model value into the text, and a leading colon
 * makes it a named parameter whose name matches an argMap key.
 */
package io.wellazo.dal.jpa.config;

public class ActionSQL {
    /**
     * The columns and the :placeholders come from the same entityList in the same order, so each
     * value lines up with its column.
     */
    public static String insertSQL = "" +
            "    insert into @{tableName}(\n" +
            "        <#if entityList??>\n" +
            "            <#list entityList as entity>\n" +
            "                @{entity.columnName}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "    ) values(\n" +
            "        <#if entityList??>\n" +
            "            <#list entityList as entity>\n" +
            "                :@{entity.columnName}\n" +
            "                <#if entity.last != 'Y'>\n" +
            "                    ,\n" +
            "                </#if>\n" +
            "            </#list>\n" +
            "        </#if>\n" +
            "    )\n" ;
    /**
     * notIdEntityList has no ?? guard, so at least one non-id property must be non-null. The where
     * clause limits the update to the row whose id matches.
     */
    public static String updateSQL = "" +
            "    update @{tableName}\n" +
            "        set\n" +
            "        <#list notIdEntityList as entity>\n" +
            "            @{entity.columnName}=:@{entity.columnName}\n" +
            "            <#if entity.last != 'Y'>\n" +
            "                ,\n" +
            "            </#if>\n" +
            "        </#list>\n" +
            "        where @{idEntity.columnName}=:@{idEntity.columnName}\n" +
            "";

    public static String deleteSQL = "" +
            "    delete from @{tableName}\n" +
            "        where @{idEntity.columnName}=:@{idEntity.columnName}\n";

    public static String findOneSQL = "" +
            "    select t.* from @{tableName} t where t.@{idEntity.columnName}=:@{idEntity.columnName}\n" ;

    public static String findListSQL = "" +
            "    select t.* from @{tableName} t where t.@{idEntity.columnName} in (%%%)\n" ;

    /**
     * Has no where clause, so it selects every row of the table.
     */
    public static String findAllSQL = "" +
            "    select t.* from @{tableName} t\n" ;


}
