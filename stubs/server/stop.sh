#!/usr/bin/env bash
# stop.sh: stops the server stand-in that start.sh started (the process in run/server.pid).
set -eu
cd "$(dirname "$0")"
if [ -s run/server.pid ] && kill "$(cat run/server.pid)" 2>/dev/null; then
    echo "server stand-in stopped"
fi
rm -f run/server.pid
