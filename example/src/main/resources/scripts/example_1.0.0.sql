create table example_book (
    id varchar(32) primary key,
    title varchar(64),
    pages int
);
