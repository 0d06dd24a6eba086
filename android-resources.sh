#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path and makes R for the app and every AAR with Debian's aapt.
# Usage: android-resources.sh TARGET_DIR
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes"

res_args=() packages=()
# unpack AAR: its classes.jar and libs/*.jar go into the classes, its res and package to aapt
unpack() {
    local name=${1#"$target/aars/main/"}
    local dir=$target/aar/${name//\//_}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
}

while IFS= read -r aar; do
    unpack "$aar"
done < <(find "$target/aars/main" -name '*.aar' | sort)

# AARs that only the tests bring (androidx.test) go to the test classes.
while IFS= read -r aar; do
    [ -e "$target/aars/main/${aar#"$target/aars/all/"}" ] && continue
    dir=$target/aar/test/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" classes.jar -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$target/test-classes"
done < <(find "$target/aars/all" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
