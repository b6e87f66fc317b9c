#!/usr/bin/env bash
# Called by the pom in generate-sources: unzips each AAR that Maven copied (classes.jar into the class
# folders, res/ kept for aapt), then lets aapt make R and the resource package that Robolectric loads.
# Arguments: <target dir> <generated R dir> <framework-res.apk>
set -euo pipefail
t=$1 gen=$2 framework=$3
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$gen"
res=()
for kind in aars test-aars; do
  out=$t/classes; [ "$kind" = test-aars ] && out=$t/test-classes
  for a in "$t/$kind"/*.aar; do
    d=$t/unpacked/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out"; fi
    if [ "$kind" = aars ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  done
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" --extra-packages android.support.v7.appcompat:android.support.compat \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.rendano.daikuanchaoshi
PROPS
