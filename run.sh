#!/bin/bash
# Starts the atom stand-in from stubs/, then the app under Robolectric against it: prints what the
# list shows and saves target/screen.png, then what the stand-in received.
set -e
cd "$(dirname "$0")"
log=$(mktemp)
java stubs/atom/AtomServer.java 0 stubs/atom/messages.json > "$log" &
server=$!
trap 'kill $server' EXIT
until grep -q listening "$log"; do sleep 0.2; done
mvn -q -B test -Dtest=AppRun -Datom.url="$(sed -n 's/.*listening on //p' "$log")"
echo "== the atom stand-in received =="
grep -v listening "$log"
