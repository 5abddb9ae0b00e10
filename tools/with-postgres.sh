#!/usr/bin/env bash
# Starts a throwaway PostgreSQL on this machine, runs the command given with the dal.datasource
# settings in its environment (DAL_DATASOURCE_URL, _USERNAME, _PASSWORD), and stops it afterwards.
# Settings: DAL_DB_HOST (127.0.0.1), DAL_DB_PORT (55432), DAL_DB_NAME, DAL_DB_USER, DAL_DB_PASSWORD (dal).
set -euo pipefail
host=${DAL_DB_HOST:-127.0.0.1}
port=${DAL_DB_PORT:-55432}
name=${DAL_DB_NAME:-dal}
user=${DAL_DB_USER:-dal}
password=${DAL_DB_PASSWORD:-dal}

find_initdb() { ls /usr/lib/postgresql/*/bin/initdb 2>/dev/null | sort -V | tail -n 1 || true; }
initdb=$(find_initdb)
if [ -z "$initdb" ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
    initdb=$(find_initdb)
fi
bindir=$(dirname "$initdb")

# PostgreSQL refuses to run as root: then the data folder belongs to, and the server runs as, postgres.
work=$(mktemp -d)
as_owner() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
stop() {
    as_owner "$bindir/pg_ctl" -D "$work/data" -m fast stop >/dev/null 2>&1 || true
    rm -rf "$work"
}
trap stop EXIT
printf '%s\n' "$password" > "$work/pw"
[ "$(id -u)" = 0 ] && chown -R postgres "$work"
as_owner "$bindir/initdb" -D "$work/data" -U "$user" --pwfile="$work/pw" -A scram-sha-256 >/dev/null
as_owner "$bindir/pg_ctl" -D "$work/data" -l "$work/log" -w \
    -o "-c listen_addresses=$host -p $port -k $work" start >/dev/null
PGPASSWORD=$password "$bindir/createdb" -h "$host" -p "$port" -U "$user" "$name"

export DAL_DATASOURCE_URL="jdbc:postgresql://$host:$port/$name"
export DAL_DATASOURCE_USERNAME=$user
export DAL_DATASOURCE_PASSWORD=$password
"$@"
