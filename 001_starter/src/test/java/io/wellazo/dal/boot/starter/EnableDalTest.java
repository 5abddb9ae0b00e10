/*
 * Starts a Spring application with @EnableDal against PostgreSQL and checks that JpaTemplate,
 * SortProcessor and both JDBC templates read and write the same default data source. It also
 * checks that a @Transactional method which throws undoes its insert. The migration version must
 * be declared on the shared DsmConfigBuilder before the context starts, because the dsmProcessor
 * bean applies it while it is being created. Both tests share one context and the starter_note
 * table.
 */
package io.wellazo.dal.boot.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.wellazo.core.page.Page;
import io.wellazo.dal.boot.starter.annotation.EnableDal;
import io.wellazo.dal.dsm.support.DsmConfigBuilder;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jdbc.NamedParameterJdbcTemplate;
import io.wellazo.dal.jdbc.mapper.EntityRowMapper;
import io.wellazo.dal.jdbc.support.sort.model.Sort;
import io.wellazo.dal.jdbc.support.sort.model.SortItem;
import io.wellazo.dal.jdbc.support.sort.processor.SortProcessor;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.annotation.Column;
import io.wellazo.dal.jpa.annotation.Entity;
import io.wellazo.dal.jpa.annotation.GeneratorValue;
import io.wellazo.dal.jpa.annotation.Id;
import io.wellazo.dal.jpa.annotation.Table;

import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.annotation.Transactional;

public class EnableDalTest {

    @SpringBootConfiguration
    @EnableDal
    public static class Application {
        @Bean
        public NoteService noteService(JpaTemplate jpaTemplate) {
            return new NoteService(jpaTemplate);
        }
    }

    public static class NoteService {
        private final JpaTemplate jpaTemplate;

        public NoteService(JpaTemplate jpaTemplate) {
            this.jpaTemplate = jpaTemplate;
        }

        @Transactional
        public void saveThenFail(Note note) {
            jpaTemplate.insert(note);
            throw new IllegalStateException("after the insert");
        }
    }

    @Entity
    @Table(name = "starter_note")
    public static class Note {
        @Id
        @GeneratorValue
        @Column(name = "id")
        private String id;
        @Column(name = "seq")
        private Integer seq;
        @Column(name = "title")
        private String title;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public Integer getSeq() { return seq; }
        public void setSeq(Integer seq) { this.seq = seq; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    static ConfigurableApplicationContext context;

    @BeforeAll
    static void start() {
        // Must run before the context is built, since dsmProcessor reads
        // DsmConfigBuilder.instance() during startup; the script name follows the module_version
        // pattern.
        DsmConfigBuilder.instance().newVersion("1.0.0", new String[]{"starter_1.0.0"});
        // Only the driver and a limit of 4 are given here; url, username and password must come
        // from other property sources.
        context = new SpringApplicationBuilder(Application.class)
                .properties("dal.datasource.driver-class-name=org.postgresql.Driver", "dal.datasource.max-active=4")
                .run();
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    static Note note(int seq, String title) {
        Note note = new Note();
        note.setSeq(seq);
        note.setTitle(title);
        return note;
    }

    @Test
    void beansWorkOnTheDefaultDataSource() {
        JpaTemplate jpaTemplate = context.getBean(JpaTemplate.class);
        // Each insert returns the new row's id, which is then used for findOne and for the sort
        // pair.
        String first = (String) jpaTemplate.insert(note(1, "first"));
        String second = (String) jpaTemplate.insert(note(2, "second"));
        assertEquals("first", jpaTemplate.findOne(Note.class, first).getTitle());

        SortItem item = new SortItem();
        item.setSourceId(first);
        item.setTargetId(second);
        Sort sort = new Sort();
        sort.setItems(Collections.singletonList(item));
        // Swaps the seq values of the two rows, so first ends with seq 2 and second with seq 1.
        context.getBean(SortProcessor.class).sort("starter_note", "id", "seq", sort);

        Integer seq = context.getBean(NamedParameterJdbcTemplate.class).queryForObject(
                "select seq from starter_note where id = :id", Collections.singletonMap("id", first), Integer.class);
        assertEquals(Integer.valueOf(2), seq);
        // Page 1 of size 1, ordered by seq, holds the lowest seq, which after the swap belongs to
        // second (seq 1).
        assertEquals("second", context.getBean(JdbcTemplate.class).findPage("select * from starter_note order by seq",
                new Object[0], new Page(1, 1), new EntityRowMapper<>(Note.class)).getDataList().get(0).getTitle());
    }

    @Test
    void transactionThatThrowsLeavesNoRow() {
        assertThrows(IllegalStateException.class, () -> context.getBean(NoteService.class).saveThenFail(note(9, "rolled back")));
        // Counts by title because the rolled-back row's id never reaches the caller.
        assertEquals(Integer.valueOf(0), context.getBean(JdbcTemplate.class).queryForObject(
                "select count(1) from starter_note where title = 'rolled back'", Integer.class));
    }
}
