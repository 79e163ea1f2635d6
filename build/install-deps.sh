#!/usr/bin/env bash
# Installs the Debian packages the build and the render need, then lays out the device paths.
set -euo pipefail
apt-get update
apt-get install -y aapt android-framework-res unzip ffmpeg
bash "$(dirname "$0")/../stubs/device-setup.sh"
