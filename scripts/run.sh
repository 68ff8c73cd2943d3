#!/bin/bash
# Starts the database (keeping its data), the FTP server, the recording web service and IM user service stand-ins, and the program at http://localhost:${PORT:-8080}/InfoCRM-SM/
set -e
cd "$(dirname "$0")/.."
scripts/db.sh start
scripts/ftp.sh
scripts/mail.sh
mvn -B -ntp -q install -DskipTests
export MAVEN_OPTS="-Djava.library.path=$PWD/stubs/target"   # the disk-serial stand-in
# the recording web service's stand-in (setting cti.record_ws), serving the recordings under /srv/ftp
if ! (exec 3<> /dev/tcp/127.0.0.1/8099) 2> /dev/null; then
    (java -cp stubs/target/stubs-1.0.jar recordws.RecordWebService 8099 /srv/ftp > /tmp/recordws.log 2>&1 &)
fi
# the IM server's user service stand-in (config/im_server.properties: port and secret)
if ! (exec 3<> /dev/tcp/127.0.0.1/9095) 2> /dev/null; then
    (java -cp stubs/target/stubs-1.0.jar imserver.UserService 9095 crm-im-secret > /tmp/imserver.log 2>&1 &)
fi
# the SMS gateway's stand-in (config/smsconfig.properties), account crm / crm
if ! (exec 3<> /dev/tcp/127.0.0.1/8097) 2> /dev/null; then
    (java -cp stubs/target/stubs-1.0.jar smsgw.SmsGateway 8097 crm crm > /tmp/smsgw.log 2>&1 &)
fi
cd 002_tordazo && exec mvn -B -ntp jetty:run-war -DskipTests -Djetty.port="${PORT:-8080}"
