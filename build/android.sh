#!/usr/bin/env bash
# Does for Maven what the Android plug-in would: copies the program's sources without the files
# listed in build/out-of-build.txt, unpacks the AARs' classes into the program's output, and runs Debian's aapt
# for the R classes and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/generated-sources/app" "$out/generated-sources/r"
mkdir -p "$out/generated-sources/app" "$out/generated-sources/r"
cp -r src/main/java/. "$out/generated-sources/app/"
grep -v -e '^#' -e '^$' build/out-of-build.txt | while read -r path; do
    rm -rf "$out/generated-sources/app/$path"
done

res=()
packages=()
mkdir -p "$out/classes"
for aar in "$out"/aar/files/*.aar; do
    dir="$out/aar/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    # The libraries' classes join the program's output, which is on every class path.
    if [ -f "$dir/classes.jar" ]; then
        (cd "$out/classes" && jar xf "$OLDPWD/$dir/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt knows ids only in the older <item type="id"> form.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# Robolectric's own AARs (androidx.test) go on the test class path only.
mkdir -p "$out/test-classes"
for aar in "$out"/aar/test-files/*.aar; do
    (cd "$out/test-classes" && unzip -p "$OLDPWD/$aar" classes.jar > aar-classes.jar && jar xf aar-classes.jar && rm -rf aar-classes.jar META-INF)
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" -I "$framework" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

config="$out/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=de.dalvivan.android
PROPS
