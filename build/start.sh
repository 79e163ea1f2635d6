#!/usr/bin/env bash
# Starts the app on its host (Robolectric): the device paths and the feed server from stubs/, then the
# launcher activity; the picture of the screen it shows is saved as target/home.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/device-setup.sh
python3 -m http.server 8089 --bind 127.0.0.1 -d stubs/feed >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppStart
echo "home screen: target/home.png"
