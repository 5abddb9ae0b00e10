/*
 * Describes one mapped field of an entity class: its reflective Field, property and column names,
 * type, column constraints, and whether it is the id and how its id is generated. It extends
 * IndexElement, so lists of these can be joined by templates using the first and last flags.
 * FieldEntity copies the name, type, column and id parts and adds the value one object holds.
 */
package io.wellazo.dal.jpa.metadata;

import io.wellazo.dal.jpa.annotation.GeneratorValue;
import io.wellazo.dal.jpa.annotation.Id;
import io.wellazo.dal.jpa.model.IndexElement;

import java.lang.reflect.Field;

/**
 * Metadata for one mapped field of an entity, built once by EntityMetaRegister.
 */
public class FieldMeta extends IndexElement {

    private String fieldName;

    /**
     * The property name with its first letter upper-cased.
     */
    private String fieldNameOfFirstUpper;

    private String fieldType;

    private String columnName;

    /**
     * Counterparts of Column's notNull and length, which default to false and 255.
     */
    private boolean notNull;

    private int length;

    /**
     * Holds the Id annotation object itself, so callers test it for presence.
     */
    private Id id;

    private String eg;

    /**
     * Holds the GeneratorValue annotation object; its strategy defaults to auto and its length to
     * 32.
     */
    private GeneratorValue generatorValue;

    /**
     * The only member without a setter; fixed at construction.
     */
    private Field field;

    /**
     * Only the Field is set here; every other member is filled in through its setter afterwards.
     */
    public FieldMeta(Field field) {
        this.field = field;
    }

    public Field getField() {
        return field;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldNameOfFirstUpper() {
        return fieldNameOfFirstUpper;
    }

    public void setFieldNameOfFirstUpper(String fieldNameOfFirstUpper) {
        this.fieldNameOfFirstUpper = fieldNameOfFirstUpper;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean getNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Id getId() {
        return id;
    }

    public void setId(Id id) {
        this.id = id;
    }

    public String getEg() {
        return eg;
    }

    public void setEg(String eg) {
        this.eg = eg;
    }

    public GeneratorValue getGeneratorValue() {
        return generatorValue;
    }

    public void setGeneratorValue(GeneratorValue generatorValue) {
        this.generatorValue = generatorValue;
    }
}
