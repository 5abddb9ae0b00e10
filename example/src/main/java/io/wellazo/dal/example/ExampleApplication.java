/*
 * Spring Boot entry point for the example. It registers a schema version with DsmConfigBuilder
 * before the context starts, then takes the JpaTemplate bean, inserts two books, reads the first
 * one back by its returned id, and prints the first page of books sorted by title.
 */
package io.wellazo.dal.example;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.boot.starter.annotation.EnableDal;
import io.wellazo.dal.dsm.support.DsmConfigBuilder;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.dal.jpa.support.EntityRowMapper;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Declares its schema script, starts with @EnableDal, saves two books, finds one and prints a page.
 */
@SpringBootApplication
@EnableDal
public class ExampleApplication {

    public static void main(String[] args) {
        // Done before SpringApplication.run, so the version and its script are already registered
        // when the context starts.
        DsmConfigBuilder.instance().newVersion("1.0.0", new String[]{"example_1.0.0"});
        // try-with-resources closes the context once the prints are done.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            JpaTemplate jpaTemplate = context.getBean(JpaTemplate.class);
            Object id = jpaTemplate.insert(new Book("Data access", 320));
            jpaTemplate.insert(new Book("Migrations", 180));
            System.out.println("found: " + jpaTemplate.findOne(Book.class, id));

            // With two books and page 1 of size 10, the page count is (2 + 10 - 1) / 10 = 1, and
            // both books come back ordered by the title property, mapped to Book by
            // EntityRowMapper.
            Pagination<Book> page = jpaTemplate.findPage(QueryBuilders.createQuery(Book.class)
                    .order(new Order("title", Order.OrderType.asc)).pagination(new Page(1, 10)).get(),
                    new EntityRowMapper<>(Book.class));
            System.out.println("page 1 of " + page.getPageCount() + ", " + page.getTotalCount() + " books: " + page.getDataList());
        }
    }
}
