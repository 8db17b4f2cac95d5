#!/usr/bin/env bash
# Build step (generate-sources): unpacks the Android libraries (AARs) that maven-dependency-plugin copied
# into target/aar, puts their classes into target/classes, and runs Debian's aapt over the app's
# resources and every library's, which makes R.java and target/resources.ap_ (the resource table).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:android.support.transition:de.hdodenhof.circleimageview:com.lsjwzh.widget.recyclerviewpager
