-- user table
create table dsm_user (
    id varchar(32) primary key,
    name varchar(64)
);
insert into dsm_user(id, name) values ('1', 'first');
