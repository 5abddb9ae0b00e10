alter table dsm_user add column email varchar(64);
create table dsm_role (id int);
