#!/usr/bin/env bash
# Unpacks the AAR dependencies, runs Debian's aapt on the app's and the AARs' resources (R classes and the
# resource package that Robolectric reads), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-$PWD/target}
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"
res=(-S src/main/res)
pkgs=com.user.model
for aar in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$pkgs" -F "$t/classes/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/classes/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/classes/com/android/tools/test_config.properties"
