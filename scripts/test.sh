#!/usr/bin/env bash
# Builds the app and runs its Robolectric tests; installs Debian's aapt and framework resources when missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res unzip
fi
mvn -B -ntp clean test "$@"
