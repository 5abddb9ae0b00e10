/*
 * Makes Spring import DalAutoConfiguration, and with it all of that class's beans, when the
 * annotation is placed on a type.
 */
package io.wellazo.dal.boot.starter.annotation;

import io.wellazo.dal.boot.starter.config.DalAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Runtime retention lets Spring see the import while it processes the annotated class.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(DalAutoConfiguration.class)
public @interface EnableDal {


}
