#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res/ for aapt) and runs aapt to make R
# for the app and every library package, plus the resource apk Robolectric reads.
# Usage: android-resources.sh <aar dir> <target dir> <generated sources dir>
set -euo pipefail
aars=$1; target=$2; gen=$3
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar" "$gen"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: the jar holds nothing but META-INF (an empty classes.jar)
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res"); packages+=("$pkg")
  elif [ -s "$dir/R.txt" ]; then
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
