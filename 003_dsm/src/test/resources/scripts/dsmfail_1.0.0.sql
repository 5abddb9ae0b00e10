create table dsm_fail (id int);
insert into dsm_nosuch values (1);
