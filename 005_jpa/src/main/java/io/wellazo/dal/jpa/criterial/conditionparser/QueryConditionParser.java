/*
 * Turns the annotated fields of a query object into query conditions. parse visits each declared
 * field, parseQueryParam picks a condition kind from the field's annotation, and a per-kind method
 * reads the field value and builds the condition. A null value, a false flag, an empty array or an
 * empty sql yields no condition, so unset filters drop out instead of matching null. Condition
 * names come from the annotation's name when one is given, and from the field name otherwise. Sql
 * conditions always use the field name and go through a FreeMarker pass that turns the placeholder
 * into a named parameter.
 */
package io.wellazo.dal.jpa.criterial.conditionparser;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.annotation.criteria.InQueryField;
import io.wellazo.dal.jpa.annotation.criteria.NotInQueryField;
import io.wellazo.dal.jpa.annotation.criteria.NotNullQueryField;
import io.wellazo.dal.jpa.annotation.criteria.NullQueryField;
import io.wellazo.dal.jpa.annotation.criteria.QueryField;
import io.wellazo.dal.jpa.annotation.criteria.QueryTypeEnum;
import io.wellazo.dal.jpa.annotation.criteria.SqlQueryField;
import io.wellazo.dal.jpa.criterial.condition.BaseQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.SqlQueryCondition;
import io.wellazo.dal.jpa.support.BeanPropertyReader;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class QueryConditionParser {

    public List<BaseQueryCondition> parse(Object queryObject){
        List<BaseQueryCondition> queryParamList = new ArrayList<>();

        // Only fields declared on the object's own class are read, so inherited fields produce no
        // conditions.
        Field[] fields = queryObject.getClass().getDeclaredFields();
        if(fields == null || fields.length == 0){
            return queryParamList;
        }

        for(Field field : fields){
            BaseQueryCondition queryParam = parseQueryParam(queryObject, field);
            if(queryParam != null){
                queryParamList.add(queryParam);
            }
        }

        return queryParamList;
    }

    BaseQueryCondition parseQueryParam(Object queryObject, Field field){
        // Annotations are checked in a fixed order: QueryField, then NullQueryField,
        // NotNullQueryField, InQueryField, NotInQueryField and SqlQueryField. A field carrying
        // several gets only the first kind. A field with none returns null and is skipped.
        QueryField queryField = field.getAnnotation(QueryField.class);
        if(queryField != null){
            if (queryField.type() == QueryTypeEnum.equal){
                return parseForEqualQuery(queryObject, field, queryField);
            }else if(queryField.type() == QueryTypeEnum.like){
                return parseForLikeQuery(queryObject, field, queryField);
            }

            // QueryField handles only equal and like. Any other type value fails the whole parse
            // rather than being ignored.
            throw new SystemException("unsupport query filed type:" + queryField.type());
        }

        NullQueryField nullQueryField = field.getAnnotation(NullQueryField.class);
        if(nullQueryField != null){
            return parseForNullQuery(queryObject, field, nullQueryField);
        }

        NotNullQueryField notNullQueryField = field.getAnnotation(NotNullQueryField.class);
        if(notNullQueryField != null){
            return parseForNotNullQuery(queryObject, field, notNullQueryField);
        }

        InQueryField inQueryField = field.getAnnotation(InQueryField.class);
        if(inQueryField != null){
            return parseForInQuery(queryObject, field, inQueryField);
        }

        NotInQueryField notInQueryField = field.getAnnotation(NotInQueryField.class);
        if(notInQueryField != null){
            return parseForNotInQuery(queryObject, field, notInQueryField);
        }

        SqlQueryField sqlQueryField = field.getAnnotation(SqlQueryField.class);
        if(sqlQueryField != null){
            return parseForSqlQuery(queryObject, field, sqlQueryField);
        }

        return null;
    }

    BaseQueryCondition parseForEqualQuery(Object queryObject, Field field, QueryField queryField){
        String propertyName = field.getName();
        // A non-empty annotation name overrides the field name. For example, field userName with
        // name "user_name" gives a condition on user_name.
        if (!StringUtils.isEmpty(queryField.name())){
            propertyName = queryField.name();
        }
        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        EqualQueryCondition queryParam = new EqualQueryCondition();
        // The query type string is taken from the annotation, here equal.
        queryParam.setQueryType(queryField.type().toString());
        queryParam.setPropertyName(propertyName);
        queryParam.setValue(propertyValue);

        return queryParam;
    }

    BaseQueryCondition parseForLikeQuery(Object queryObject, Field field, QueryField queryField){
        String propertyName = field.getName();
        if (!StringUtils.isEmpty(queryField.name())){
            propertyName = queryField.name();
        }
        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        // No wildcard is added here, and the value is stored exactly as read.
        LikeQueryCondition queryParam = new LikeQueryCondition();
        queryParam.setQueryType(queryField.type().toString());
        queryParam.setPropertyName(propertyName);
        queryParam.setValue(propertyValue);
        return queryParam;
    }

    BaseQueryCondition parseForNullQuery(Object queryObject, Field field, NullQueryField nullQueryField){
        String propertyName = field.getName();
        if (!StringUtils.isEmpty(nullQueryField.name())){
            propertyName = nullQueryField.name();
        }

        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        // The field must be a Boolean flag, and any other type throws ClassCastException. Only
        // true asks for an is-null filter; false and null both add nothing.
        Boolean bool = (Boolean)propertyValue;
        if(bool == false){ //false不查询
            return null;
        }

        NullQueryCondition queryParam = new NullQueryCondition();
        queryParam.setQueryType(QueryTypeEnum.isNull.toString());
        queryParam.setPropertyName(propertyName);
        return queryParam;
    }

    BaseQueryCondition parseForNotNullQuery(Object queryObject, Field field, NotNullQueryField notNullQueryField){
        String propertyName = field.getName();
        if (!StringUtils.isEmpty(notNullQueryField.name())){
            propertyName = notNullQueryField.name();
        }

        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        // Same flag rule as the null case: true adds an is-not-null filter, and false or null adds
        // nothing.
        Boolean bool = (Boolean)propertyValue;
        if(bool == false){ //false不查询
            return null;
        }

        NotNullQueryCondition queryParam = new NotNullQueryCondition();
        queryParam.setQueryType(QueryTypeEnum.isNotNull.toString());
        queryParam.setPropertyName(propertyName);
        return queryParam;
    }

    BaseQueryCondition parseForInQuery(Object queryObject, Field field, InQueryField inQueryField){
        String propertyName = field.getName();
        if (!StringUtils.isEmpty(inQueryField.name())){
            propertyName = inQueryField.name();
        }

        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        // Requires an object array. A primitive array such as int[] is not an Object[] and throws
        // ClassCastException here.
        Object[] values = (Object[])propertyValue;
        //空数组不查询
        if(values.length == 0){
            return null;
        }

        // Reaching here means there is at least one value. Unlike UpdateBuilders.in, an empty
        // array above dropped the filter entirely rather than matching no row.
        InQueryCondition queryParam = new InQueryCondition();
        queryParam.setQueryType(QueryTypeEnum.in.toString());
        queryParam.setPropertyName(propertyName);
        queryParam.setValues(values);
        return queryParam;
    }

    BaseQueryCondition parseForNotInQuery(Object queryObject, Field field, NotInQueryField notInQueryField){
        String propertyName = field.getName();
        if (!StringUtils.isEmpty(notInQueryField.name())){
            propertyName = notInQueryField.name();
        }

        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        // The same object-array and empty-array rules as parseForInQuery apply.
        Object[] values = (Object[])propertyValue;
        //空数组不查询
        if(values.length == 0){
            return null;
        }

        NotInQueryCondition queryParam = new NotInQueryCondition();
        queryParam.setQueryType(QueryTypeEnum.notIn.toString());
        queryParam.setPropertyName(propertyName);
        queryParam.setValues(values);
        return queryParam;
    }

    BaseQueryCondition parseForSqlQuery(Object queryObject, Field field, SqlQueryField sqlQueryField){
        // SqlQueryField gets no name override here, so the field name alone names both the
        // placeholder and the bound parameter.
        String propertyName = field.getName();

        Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
        //值为空不查询
        if(propertyValue == null){
            return null;
        }

        String sql = sqlQueryField.sql();
        // A missing or empty sql string means the field contributes nothing even though it has a
        // value.
        if(sql == null || sql.equals("")){
            return null;
        }

        // 占位符替换为命名参数，值在执行时绑定
        Map<String, Object> placeholderMap = new HashMap<String, Object>();
        // For a field status, the map holds "@status" -> ":status". The template's reference to
        // @status therefore renders as :status, a named parameter whose value is the field value
        // stored below.
        placeholderMap.put("@" + propertyName, ":" + propertyName);
        sql = replaceSQLPlaceholder(sql, placeholderMap);

        SqlQueryCondition queryParam = new SqlQueryCondition();
        // The type comes from the SqlQueryField annotation. The sql and the value travel together
        // so the named parameter can be bound when the query runs.
        queryParam.setQueryType(sqlQueryField.type().toString());
        queryParam.setSql(sql);
        queryParam.setPropertyName(propertyName);
        queryParam.setValue(propertyValue);

        return queryParam;
    }

    /**
     * 用freemarker模板替换sql中的占位符
     * */
    protected String replaceSQLPlaceholder(String sql, Map<String, Object> placeholderMap){
        // A new FreeMarker Configuration is built on every call, and only placeholderMap is passed
        // as data. The sql may therefore refer to no variable but the one placeholder; any other
        // reference fails in process.
        Configuration configuration = new Configuration();
        configuration.setObjectWrapper(new DefaultObjectWrapper());

        try {
            Template template = new Template("default",new StringReader(sql),configuration);
            StringWriter writer = new StringWriter();
            template.process(placeholderMap, writer);
            return writer.toString();
        } catch (IOException e) {
           // Both template parse and render failures are rethrown as unchecked SystemException, so
           // a bad sql annotation stops the whole parse.
           throw new SystemException(e);
        } catch (TemplateException e) {
            throw new SystemException(e);
        }
    }

}
