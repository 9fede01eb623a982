#!/usr/bin/env bash
# Starts the app: the backend stand-in on loopback, then the app under Robolectric (its host),
# reporting the screen it reaches. Usage: tools/start.sh [backend port]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Daitour.port="${1:-0}" -Dsurefire.printSummary=false
