#!/bin/bash
# Stand-in for the phone's file system: makes the paths the app expects on a device
# (/system/bin/chmod, the app's data folder, the ringtones folder). Run as root; safe to re-run.
set -e
mkdir -p /system/bin /data/data/photovideo.janmashtamivideomaker /sdcard/media/audio/ringtones
ln -sfn "$(command -v chmod)" /system/bin/chmod
