#!/usr/bin/env bash
# Starts the app under Robolectric as the device would: the stub server on loopback, the launcher activity,
# then prints the texts on screen and writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/test.sh -q -Dtest=start.StartAppTest -Dsurefire.failIfNoSpecifiedTests=false
