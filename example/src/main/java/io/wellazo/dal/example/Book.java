/*
 * Entity mapped to example_book, with a generated String id, a title and a page count. The example
 * inserts it and prints it through toString.
 */
package io.wellazo.dal.example;

import io.wellazo.dal.jpa.annotation.Column;
import io.wellazo.dal.jpa.annotation.Entity;
import io.wellazo.dal.jpa.annotation.GeneratorValue;
import io.wellazo.dal.jpa.annotation.Id;
import io.wellazo.dal.jpa.annotation.Table;

@Entity
@Table(name = "example_book")
public class Book {

    /**
     * GeneratorValue takes its defaults here, unlike the test User, which names the uuid strategy
     * and a length.
     */
    @Id
    @GeneratorValue
    @Column(name = "id")
    private String id;

    @Column(name = "title")
    private String title;

    @Column(name = "pages")
    private Integer pages;

    public Book() {
    }

    public Book(String title, Integer pages) {
        this.title = title;
        this.pages = pages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        // For example "Data access (320 pages)"; a null page count prints as "null pages".
        return title + " (" + pages + " pages)";
    }
}
