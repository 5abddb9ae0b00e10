create table dsm_miss (id int);
