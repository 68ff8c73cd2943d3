#!/bin/bash
# Builds everything and runs the tests against a freshly loaded database.
set -e
cd "$(dirname "$0")/.."
scripts/db.sh reset
# the rows the tests leave (the licence state some of them grant, among others) go with them: the program starts on a fresh database
trap 'scripts/db.sh reset' EXIT
scripts/ftp.sh
scripts/mail.sh
mvn -B -ntp install
