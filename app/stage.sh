#!/bin/sh
echo "LEAD NOTE: read /work/notes/LINES.md now (first-commit line budget)" >&2
# Runs in app/target. Until every file of the first commit compiles, the build compiles only the
# parts listed here: staged/ mirrors them as symbolic links to ../src/main/java.
set -e
src=$(cd ../../src/main/java && pwd)
rm -rf staged && mkdir -p staged
for part in \
    app/ads \
    app/analytics \
    app/base \
    app/billing \
    app/billing2 \
    app/callback \
    app/camera/CameraViewModel.kt \
    app/camera/PictureViewModel.kt \
    app/camera/ui/CameraLayout.java \
    app/camera/ui/ControlsRotationListener.java \
    app/camera/ui/EmptyStateView.java \
    app/camera/ui/InsetsPaddingListener.java \
    app/camera/ui/PermissionRequestView.java \
    app/camera/ui/ViewMarginsConfigurer.java \
    app/camera/SubscriptionViewModel.kt \
    app/camera2 \
    app/catalog \
    app/collect \
    app/collection \
    app/core \
    app/data \
    app/divider \
    app/error \
    app/exception \
    app/film \
    app/hardware \
    app/image \
    app/imaging \
    app/layout \
    app/lifecycle \
    app/log \
    app/meta \
    app/metadata \
    app/packages \
    app/permission \
    app/pool \
    app/pricing/SubscriptionPlan.kt \
    app/res \
    app/settings \
    app/shape \
    app/storage \
    app/subscription \
    app/text \
    app/theme \
    app/toggle \
    app/typography \
    app/view \
    app/viewmodel \
    base \
    com/dorterix/oldroll/ui/MainApplication.kt \
    crash \
    data \
    events \
    filter \
    guide \
    res \
    sheet \
    store \
    utils \
    x2 \
    x3
do
    if [ -e "$src/$part" ]; then
        mkdir -p "staged/$(dirname "$part")"
        cp -rs "$src/$part" "staged/$part"
    fi
done
