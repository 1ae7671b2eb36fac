#!/usr/bin/env bash
# start.sh: sets up and starts the server stand-in (server.py) for development and tests.
# - maps every host the app calls to 127.0.0.1 in /etc/hosts (once; needs root)
# - makes a self-signed certificate for the https host and a Java trust store holding it, in run/
#   (run/truststore.p12, password "changeit"; pom.xml's surefire argLine points the test JVM at it)
# - starts server.py in the background (ports 80 and 443), waits until it answers; run/server.pid
# Stop it with stop.sh.
set -eu
cd "$(dirname "$0")"
HOSTS="promo-server.example promote.example static.example apps.static.example vocab-api.example
apps.picvoc-server.example media.example apps.media.example images.example"
HTTPS_HOST=apps.picvoc-server.example

for h in $HOSTS; do
    awk -v h="$h" '$1 == "127.0.0.1" { for (i = 2; i <= NF; i++) if ($i == h) f = 1 } END { exit !f }' /etc/hosts \
        || echo "127.0.0.1 $h" >>/etc/hosts
done

mkdir -p run
if [ ! -s run/truststore.p12 ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -keyout run/key.pem -out run/cert.pem \
        -subj "/CN=$HTTPS_HOST" -addext "subjectAltName=DNS:$HTTPS_HOST" 2>/dev/null
    rm -f run/truststore.p12
    keytool -importcert -noprompt -alias "$HTTPS_HOST" -file run/cert.pem \
        -keystore run/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi

answers() {
    python3 -c 'import urllib.request; urllib.request.urlopen("http://127.0.0.1/news/v1", timeout=2)' 2>/dev/null
}
if [ -s run/server.pid ] && kill -0 "$(cat run/server.pid)" 2>/dev/null && answers; then
    echo "server stand-in already running (pid $(cat run/server.pid))"
    exit 0
fi
nohup python3 server.py >run/server.log 2>&1 </dev/null &
echo $! >run/server.pid
for _ in $(seq 50); do
    if answers; then
        echo "server stand-in running (pid $(cat run/server.pid))"
        exit 0
    fi
    kill -0 "$(cat run/server.pid)" 2>/dev/null || break
    sleep 0.2
done
echo "server stand-in did not start; see $(pwd)/run/server.log" >&2
cat run/server.log >&2
exit 1
