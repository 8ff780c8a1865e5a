#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it on loopback and creates
# the database and the user that src/main/resources/application.properties names. Safe to rerun.
set -e
if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mariadb -e "SELECT 1" >/dev/null 2>&1 || service mariadb start
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS welrorio CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE USER IF NOT EXISTS 'welrorio'@'localhost' IDENTIFIED BY 'welrorio';
CREATE USER IF NOT EXISTS 'welrorio'@'127.0.0.1' IDENTIFIED BY 'welrorio';
GRANT ALL PRIVILEGES ON welrorio.* TO 'welrorio'@'localhost';
GRANT ALL PRIVILEGES ON welrorio.* TO 'welrorio'@'127.0.0.1';
SQL
