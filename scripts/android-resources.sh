#!/usr/bin/env bash
# Android resource step of the Maven build (phase generate-sources), run by exec-maven-plugin.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes into
# target/classes (main) or target/test-classes (test only), runs Debian's aapt to make R for the
# app and for each library package whose classes use their R, and the resource apk, then writes
# the test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=com.example.truecallernamelocation
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar/unpacked"

unpack() { # aar, class folder
    local dir="$T/aar/unpacked/$(basename "$1" .aar)"
    rm -rf "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2"; fi
    done
    echo "$dir"
}

res_args=()
extra=()
for aar in "$T"/aar/main/*.aar; do
    dir=$(unpack "$aar" "$T/classes")
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -f "$dir/classes.jar" ]; then
        uses=$(unzip -p "$dir/classes.jar" | grep -a -c -F "${pkg//.//}/R\$" || true)
        if [ "$uses" -gt 0 ]; then extra+=("$pkg"); fi
    fi
done
for aar in "$T"/aar/test/*.aar; do
    if [ ! -f "$T/aar/main/$(basename "$aar")" ]; then unpack "$aar" "$T/test-classes" > /dev/null; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$T/resources.ap_"

config="$T/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$config")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" > "$config"
