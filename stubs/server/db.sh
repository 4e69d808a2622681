#!/bin/bash
# 替身数据库（stand-in）：学校后台的数据库拿不到，这里用 Debian 的 mariadb-server 起一个私有实例，
# 只监听 127.0.0.1，建库建用户，然后装入 schema.sql、seed.sql、seed-*.sql（按名排序）。
# 再次运行 = 重新装入（表先删后建）。环境变量：LUZH_DB_DIR LUZH_DB_PORT LUZH_DB_NAME LUZH_DB_USER LUZH_DB_PASSWORD
set -euo pipefail

D=${LUZH_DB_DIR:-/tmp/luzh-mariadb}
PORT=${LUZH_DB_PORT:-3307}
NAME=${LUZH_DB_NAME:-luzh}
DBUSER=${LUZH_DB_USER:-luzh}
DBPASS=${LUZH_DB_PASSWORD:-luzh}
HERE=$(cd "$(dirname "$0")" && pwd)
SOCK=$D/mysqld.sock

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v mariadb-install-db >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

ping_db() { mariadb-admin --no-defaults --socket="$SOCK" ping >/dev/null 2>&1; }

if ! ping_db; then
	mkdir -p "$D"
	chown mysql:mysql "$D"
	if [ ! -d "$D/data/mysql" ]; then
		mariadb-install-db --no-defaults --user=mysql --datadir="$D/data" \
			--auth-root-authentication-method=socket >"$D/install.log" 2>&1 \
			|| { cat "$D/install.log" >&2; exit 1; }
	fi
	setsid mariadbd --no-defaults --user=mysql --datadir="$D/data" --socket="$SOCK" --port="$PORT" \
		--bind-address=127.0.0.1 --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
		--lower-case-table-names=1 --pid-file="$D/mysqld.pid" >"$D/mysqld.log" 2>&1 < /dev/null &
	for i in $(seq 1 60); do
		ping_db && break
		sleep 1
	done
	ping_db || { echo "mariadb did not start, see $D/mysqld.log" >&2; tail -20 "$D/mysqld.log" >&2; exit 1; }
fi

sql() { mariadb --no-defaults --socket="$SOCK" --default-character-set=utf8mb4 "$@"; }

sql <<SQL
CREATE DATABASE IF NOT EXISTS \`$NAME\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
CREATE USER IF NOT EXISTS '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
ALTER USER '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
ALTER USER '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
GRANT ALL PRIVILEGES ON \`$NAME\`.* TO '$DBUSER'@'127.0.0.1';
GRANT ALL PRIVILEGES ON \`$NAME\`.* TO '$DBUSER'@'localhost';
FLUSH PRIVILEGES;
SQL

sql "$NAME" < "$HERE/schema.sql"
sql "$NAME" < "$HERE/seed.sql"
for f in $(ls "$HERE"/seed-*.sql 2>/dev/null | sort); do
	sql "$NAME" < "$f"
done
echo "luzh db ready: 127.0.0.1:$PORT/$NAME user $DBUSER"
