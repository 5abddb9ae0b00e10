package io.wellazo.dal.jpa.builder.find;

import java.util.List;

import org.springframework.beans.BeanUtils;

public class FindListEntityParser {

    /**
     * Built as FindOneEntityParser builds one id, with the id list as the id field's value.
     */
    public FindListEntity parse(Class entityClass, List idList){
        FindListEntity findListEntity = new FindListEntity();
        BeanUtils.copyProperties(new FindOneEntityParser().parse(entityClass, idList), findListEntity);
        return findListEntity;
    }
}
