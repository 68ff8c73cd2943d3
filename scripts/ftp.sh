#!/bin/bash
# Starts Debian's vsftpd on this machine (port 2121, anonymous, read-only), serving the recordings
# under /srv/ftp (cin/voxdst/ccrecord/100998/<directory>/<file>), unless it already runs.
set -e
cd "$(dirname "$0")/.."
if ! command -v vsftpd > /dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq vsftpd > /dev/null
fi
mkdir -p /var/run/vsftpd/empty /srv/ftp/cin/voxdst/ccrecord/100998
if ! (exec 3<> /dev/tcp/127.0.0.1/2121) 2> /dev/null; then
    vsftpd "$PWD/scripts/vsftpd.conf"
    for i in $(seq 1 20); do (exec 3<> /dev/tcp/127.0.0.1/2121) 2> /dev/null && break; sleep 0.5; done
fi
