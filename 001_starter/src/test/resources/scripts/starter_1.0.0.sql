create table starter_note (
    id varchar(32) primary key,
    seq int,
    title varchar(64)
);
