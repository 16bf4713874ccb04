#!/usr/bin/env bash
# The resource step of the build (pom.xml runs it in generate-sources, after the AARs are copied
# into target/aar-files): Debian's aapt makes R for the app and for each AAR's package, and the resource
# package that Robolectric reads through com/android/tools/test_config.properties. Maven puts no AAR
# on a class path, so each AAR's classes.jar is unpacked into target/classes here.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target=$top/target
gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" "$target/aars" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for file in "$target"/aar-files/*.aar; do
    aar=$target/aars/$(basename "$file" .aar)
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$aar/classes.jar")
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # aapt version 1 rejects three things in these AARs; each is mended in the unpacked copy.
        find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$aar/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay --non-constant-id \
    -J "$gen" -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.calnorio.charge
PROPS
