#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of every AAR on the class paths
# (Maven leaves AARs off them), then makes R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x

explode() { # $1 = main|test, $2 = classes folder
    [ -d $T/aar/$1 ] || return 0
    for aar in $(find $T/aar/$1 -name '*.aar' | sort); do
        rel=${aar#$T/aar/$1/}; dir=$T/aar-x/$1/$(dirname "$rel" | tr / .)
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
            done
            touch "$dir/.done"
        fi
    done
}
explode main $T/classes
explode test $T/test-classes

# One -S per AAR that has resources, and its package for --extra-packages.
args=(); pkgs=()
for dir in $(find $T/aar-x/main -mindepth 1 -maxdepth 1 -type d | sort); do
    if [ -d "$dir/res/values" ]; then
        args+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
R=$T/generated-sources/r/com/jallazo/aijia_1/R.java
if [ ! -f "$R" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$R" -print -quit)" ]; then
    extra=$(IFS=:; echo "com.zalnebex.aijialibrary:${pkgs[*]}") # the app's own library package has its R too
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
        -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
    rm -f $T/generated-sources/r/com/jallazo/aijia_1/Manifest.java # the app keeps its own Manifest class
fi

# Robolectric reads the binary resources through this file.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jallazo.aijia_1
PROPS
