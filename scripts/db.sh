#!/bin/bash
# Starts MariaDB on this machine and creates the application's databases.
#   scripts/db.sh start   start the server; create the databases and load the schema if they are missing
#   scripts/db.sh reset   start the server; drop both databases and load the schema afresh
set -e
cd "$(dirname "$0")/.."
SCHEMA=002_tordazo/src/main/sql/schema.sql

if ! mariadb-admin ping --silent > /dev/null 2>&1; then
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql > /dev/null
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe --user=mysql > /dev/null 2>&1 &)
    for i in $(seq 1 60); do mariadb-admin ping --silent > /dev/null 2>&1 && break; sleep 1; done
fi

if [ "$1" = "reset" ]; then
    mariadb -uroot -e "drop database if exists infocrm; drop database if exists infocrm_wx;"
fi
if ! mariadb -uroot -e "use infocrm" 2>/dev/null; then
    mariadb -uroot -e "create database infocrm character set utf8mb4; create database if not exists infocrm_wx character set utf8mb4;
        create user if not exists 'crm'@'localhost' identified by 'crm';
        grant all on infocrm.* to 'crm'@'localhost'; grant all on infocrm_wx.* to 'crm'@'localhost';"
    mariadb -uroot infocrm < "$SCHEMA"
fi
