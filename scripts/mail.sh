#!/bin/bash
# Starts Debian's exim4 (SMTP on localhost:25, delivering to /var/mail) and dovecot (POP3 on
# localhost:110) for the e-mail screens, unless they already run. Mail accounts: the users crm and
# crmclient (password = user name), addresses crm@localhost and crmclient@localhost.
set -e
cd "$(dirname "$0")/.."
if ! command -v exim4 > /dev/null 2>&1 || ! command -v dovecot > /dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq exim4-daemon-light dovecot-pop3d > /dev/null
fi
for u in crm crmclient; do
    id "$u" > /dev/null 2>&1 || useradd -m -s /usr/sbin/nologin "$u"
    echo "$u:$u" | chpasswd
done
if ! (exec 3<> /dev/tcp/127.0.0.1/25) 2> /dev/null; then
    mkdir -p /run/exim4 && chown Debian-exim /run/exim4
    exim4 -bd -qf5s   # a queue run every 5 s, forced: a delivery that met a mailbox locked by a POP3 session is retried at once
    for i in $(seq 1 20); do (exec 3<> /dev/tcp/127.0.0.1/25) 2> /dev/null && break; sleep 0.5; done
fi
if ! (exec 3<> /dev/tcp/127.0.0.1/110) 2> /dev/null; then
    dovecot -c "$PWD/scripts/dovecot.conf"
    for i in $(seq 1 20); do (exec 3<> /dev/tcp/127.0.0.1/110) 2> /dev/null && break; sleep 0.5; done
fi
