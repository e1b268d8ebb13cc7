#!/bin/sh
# Runs in app/target. Compiles the app's resources together with the libraries' (unpacked by the
# libs module) into resources.ap_, which Robolectric reads, and generates R for the app and, with
# --extra-packages, for every library package.
set -e
src=../../src/main
libs=../../libs/target/aar
res=""
for d in "$libs"/*; do
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$libs"/*/AndroidManifest.xml | sort -u | paste -sd:)
rm -rf generated-sources/r && mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$pkgs"
