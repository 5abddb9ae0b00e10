package io.wellazo.core.resolver;

import io.wellazo.core.exception.SystemException;

import java.lang.annotation.Annotation;
import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Stand-in for io.wellazo.core: finds the classes under a package that carry an annotation, by
 * Spring's classpath scanning.
 */
public class AnnotationResourceResolver {

    public static Set<Class> resolve(String basePackage, Class<? extends Annotation> annotation) {
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        provider.addIncludeFilter(new AnnotationTypeFilter(annotation));
        Set<Class> classSet = new HashSet<Class>();
        for (BeanDefinition beanDefinition : provider.findCandidateComponents(basePackage)) {
            try {
                classSet.add(ClassUtils.forName(beanDefinition.getBeanClassName(), null));
            } catch (ClassNotFoundException e) {
                throw new SystemException(e);
            }
        }
        return classSet;
    }
}
