#!/bin/bash
# Builds everything and runs the tests against a freshly loaded database.
set -e
cd "$(dirname "$0")/.."
scripts/db.sh reset
scripts/ftp.sh
scripts/mail.sh
mvn -B -ntp install
