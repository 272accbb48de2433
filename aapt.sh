#!/usr/bin/env bash
# Desempaqueta las clases de cada AAR en target/classes y genera R con aapt de Debian:
# primero los recursos de la app, después los de cada AAR.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aars
clases=target/classes
rm -rf target/aar
mkdir -p "$clases" target/generated-sources/aapt
recursos=() paquetes=()
for aar in "$aars"/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$clases"
    done
    [ -d "$dir/res" ] && recursos+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$aars"
extra=$(IFS=:; echo "${paquetes[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${recursos[@]}" --extra-packages "$extra" \
    -J target/generated-sources/aapt -F target/resources.ap_
