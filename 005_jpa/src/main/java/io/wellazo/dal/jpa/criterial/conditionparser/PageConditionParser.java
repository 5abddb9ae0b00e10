/*
 * Reads paging from a query object. It returns the value of the first declared PageField field
 * that is non-null, or a fresh Page when none is found, so callers never get null.
 */
package io.wellazo.dal.jpa.criterial.conditionparser;

import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.annotation.criteria.PageField;
import io.wellazo.dal.jpa.support.BeanPropertyReader;

import java.lang.reflect.Field;

/**
 * 分页条件解析
 * */
public class PageConditionParser {

    public Page parse(Object queryObject){

        Field[] fields = queryObject.getClass().getDeclaredFields();
        if(fields == null || fields.length <= 0){
            return new Page();
        }

        for(Field field : fields){
            PageField pageField = field.getAnnotation(PageField.class);
            if (pageField != null){
                Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
                if(propertyValue != null){
                    // The field must hold a Page, or this cast throws ClassCastException.
                    return (Page)propertyValue;
                }
            }
        }

        return new Page();
    }
}
