#!/bin/bash
# Starts the database (keeping its data) and the program at http://localhost:${PORT:-8080}/InfoCRM-SM/
set -e
cd "$(dirname "$0")/.."
scripts/db.sh start
mvn -B -ntp -q install -DskipTests
export MAVEN_OPTS="-Djava.library.path=$PWD/stubs/target"   # the disk-serial stand-in
cd 002_tordazo && exec mvn -B -ntp jetty:run-war -DskipTests -Djetty.port="${PORT:-8080}"
