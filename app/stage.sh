#!/bin/sh
# Runs in app/target. Until every file of the first commit compiles, the build compiles only the
# parts listed here: staged/ mirrors them as symbolic links to ../src/main/java.
set -e
src=$(cd ../../src/main/java && pwd)
rm -rf staged && mkdir -p staged
for part in \
    app/ads \
    app/album \
    app/analytics \
    app/anim \
    app/base \
    app/billing \
    app/billing2 \
    app/callback \
    app/camera/CameraViewModel.kt \
    app/camera/PictureViewModel.kt \
    app/camera/SubscriptionViewModel.kt \
    app/camera/ui/CameraLayout.java \
    app/camera/ui/ControlsRotationListener.java \
    app/camera/ui/DateStampPanel.java \
    app/camera/ui/EmptyStateView.java \
    app/camera/ui/FilterPanel.java \
    app/camera/ui/HeaderMarginConfig.java \
    app/camera/ui/HorizontalMarginConfig.java \
    app/camera/ui/InsetsPaddingListener.java \
    app/camera/ui/PermissionRequestView.java \
    app/camera/ui/PhotoImportLayout.java \
    app/camera/ui/PictureDetailLabelMarginConfigurer.java \
    app/camera/ui/PictureDetailMarginConfigurer.java \
    app/camera/ui/PictureDetailScreenView.java \
    app/camera/ui/PictureDetailValueMarginConfigurer.java \
    app/camera/ui/PremiumUpgradeView.java \
    app/camera/ui/PrivacyPolicyLayout.java \
    app/camera/ui/RecyclerMarginConfig.java \
    app/camera/ui/RollDetailView.java \
    app/camera/ui/RollFilmButtonMarginConfigurer.java \
    app/camera/ui/RollFilmHeaderMarginConfigurer.java \
    app/camera/ui/RollFilmImageMarginConfigurer.java \
    app/camera/ui/RollFilmNameMarginConfigurer.java \
    app/camera/ui/RollFilmSelectorView.java \
    app/camera/ui/SettingsScreenView.kt \
    app/camera/ui/SubscriptionPaywallView.kt \
    app/camera/ui/ViewMarginsConfigurer.java \
    app/camera2 \
    app/catalog \
    app/collect \
    app/collection \
    app/core \
    app/data \
    app/dialog/ExitRateDialog.java \
    app/dialog/RateDialog.java \
    app/dialog/UpgradeDialog.java \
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
    app/pager \
    app/permission \
    app/pool \
    app/pricing/SubscriptionPlan.kt \
    app/pricing/ui \
    app/rating \
    app/res \
    app/rollview \
    app/settings \
    app/shape \
    app/storage \
    app/subscription \
    app/text \
    app/theme \
    app/toggle \
    app/typography \
    app/ui/adapters/FrameAdapter.java \
    app/ui/adapters/RollAdapter.java \
    app/ui/adapters/SubscriptionAdapter.java \
    app/view \
    app/viewmodel \
    base \
    com/dorterix/oldroll/ui/MainApplication.kt \
    com/dorterix/oldroll/ui/activity/CameraActivity.kt \
    com/dorterix/oldroll/ui/activity/ConfirmDeleteDialogFragment.kt \
    com/dorterix/oldroll/ui/activity/DateStampSettingActivity.kt \
    com/dorterix/oldroll/ui/activity/EditLocalPictureActivity.kt \
    com/dorterix/oldroll/ui/activity/FestivalPromoteActivity.kt \
    com/dorterix/oldroll/ui/activity/GrantPermissionsActivity.kt \
    com/dorterix/oldroll/ui/activity/NewRollFilmActivity.kt \
    com/dorterix/oldroll/ui/activity/PictureBrowseDetailActivity.kt \
    com/dorterix/oldroll/ui/activity/PictureListActivity.kt \
    com/dorterix/oldroll/ui/activity/PrivacyPolicyActivity.kt \
    com/dorterix/oldroll/ui/activity/RollDetailActivity.kt \
    com/dorterix/oldroll/ui/activity/SettingsActivity.kt \
    com/dorterix/oldroll/ui/activity/SplashActivity.kt \
    com/dorterix/oldroll/ui/activity/UpgradeToProActivity.kt \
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
