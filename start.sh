#!/usr/bin/env bash
# Starts the app: the API stand-in on a free port of this machine, then the app under Robolectric
# pointed at it; prints the screen after the given seconds (default 8).
set -euo pipefail
cd "$(dirname "$0")"
log=$(mktemp)
java stubs/api-server/ApiServer.java 0 >"$log" 2>/dev/null &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q listening "$log"; do sleep 0.2; done
url=$(sed -n 's/^listening on //p' "$log")
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Danimalsound.api.url="$url" -Dseconds="${1:-8}" \
  2>&1 | sed "s/\x1b\[[0-9;]*m//g" | grep -v -e "^\[" -e "^WARNING" || true
