/*
 * Builds the SQL and arguments for selecting rows of an entity by a list of ids.
 * FindListEntityParser turns the class and id list into a FindListEntity, which serves as the
 * Freemarker model for the findList template. The same object supplies the id column name both for
 * the placeholder in the SQL and for the key of the argument map.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.config.ActionSQL;
import io.wellazo.dal.jpa.model.Args;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.model.SqlAndArgs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindListBuilder<T> {
    private static Logger logger = LoggerFactory.getLogger(FindListBuilder.class);

    public SqlAndArgs build(Class<T> entityClass, List idList){
        FindListEntity findListEntity = new FindListEntityParser().parse(entityClass,idList);
        String sql = parseSQL(findListEntity);
        Args args = parseArgs(findListEntity);
        return new SqlAndArgs(sql,args);
    }

    String parseSQL(FindListEntity findListEntity){
        String sql = ActionSQL.findListSQL;
        sql = FreemarkerTemplateParser.parse(sql,findListEntity);
        // The template leaves %%% for the ids; the list is bound there under the id column name.
        return sql.replace("%%%", ":" + findListEntity.getIdEntity().getColumnName());
    }

    Args parseArgs(FindListEntity findListEntity){
        Args args = new Args();
        //查询的参数
        Map<String, Object> argMap = new HashMap<>();
        FieldEntity idEntity = findListEntity.getIdEntity();
        // The key must equal the placeholder name written by parseSQL; both come from
        // getColumnName, so an id column named id gives :id in the SQL and the key id here.
        argMap.put(idEntity.getColumnName(), idEntity.getValue());
        args.setArgMap(argMap);
        return  args;
    }
}
