#!/bin/sh
# Runs in app/target. Until every file of the first commit compiles, the build compiles only the
# parts listed here: staged/ mirrors them as symbolic links to ../src/main/java.
set -e
src=$(cd ../../src/main/java && pwd)
rm -rf staged && mkdir -p staged
for part in \
    app/core app/settings app/camera2 app/film app/layout app/res res app/theme x2 x3 \
    app/analytics app/callback app/collect app/collection app/hardware app/log app/meta \
    app/packages app/pool app/view app/viewmodel app/storage app/exception app/lifecycle store crash \
    app/camera/PictureViewModel.kt app/imaging app/metadata data events \
    com/dorterix/oldroll/ui/MainApplication.kt
do
    if [ -e "$src/$part" ]; then
        mkdir -p "staged/$(dirname "$part")"
        cp -rs "$src/$part" "staged/$part"
    fi
done
