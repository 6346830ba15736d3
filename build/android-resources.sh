#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (and target/aar-test) onto the class path,
# then runs aapt once for the app and every library that ships resources: R.java for each
# package into target/generated-sources/r and the resource APK that Robolectric reads
# (R_OUT and APK_OUT put them elsewhere).
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-x"
unpack() { # aar file, classes dir
    local n x; n=$(basename "$1" .aar); x="$T/aar-x/$n"
    if [ ! -d "$x" ]; then
        mkdir -p "$x"; unzip -qo "$1" -d "$x"
        [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$2" -x 'META-INF/*'
        for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    fi
    return 0
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do [ -f "$T/aar/$(basename "$a")" ] || unpack "$a" "$T/test-classes"; done
res=(); pkgs=""
for a in "$T"/aar/*.aar; do
    x="$T/aar-x/$(basename "$a" .aar)"
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        res+=(-S "$x/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
    fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "${pkgs#:}" \
    -J "${R_OUT:-$T/generated-sources/r}" -F "${APK_OUT:-$T/resources.ap_}"
