#!/usr/bin/env bash
# Links the app's resources with Debian's aapt, as the Android build would: unpacks each AAR that
# pom.xml copied (its classes into target/classes, test AARs' into target/test-classes), writes R
# for the app and the libraries that read their own R, and the resources apk that Robolectric reads.
set -euo pipefail
cd target
rm -rf aar gen && mkdir -p aar gen classes test-classes/com/android/tools
res=()
for a in aars/*.aar test-aars/*.aar; do
    [ -e "$a" ] || continue
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    out=classes; [[ $a == test-aars/* ]] && out=test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ -d "$d/res" ]; then
        # Debian's aapt rejects the short form <id name="x"/>.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" -J gen \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate \
    -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
