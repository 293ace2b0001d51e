#!/usr/bin/env bash
# Unpacks the AARs onto the class path and links the app's and the libraries' resources with
# aapt2 into R classes and target/app.ap_, then writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
cd "$target"
mkdir -p classes test-classes unpacked compiled generated-sources/r generated-test-resources/com/android/tools
packages=()
resources=()
for aar in aars/*.aar test-aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    dest=classes
    case "$aar" in test-aars/*) dest=test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    case "$aar" in test-aars/*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "compiled/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "compiled/$name.zip"
        resources+=(-R "compiled/$name.zip")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -f compiled/app.zip
aapt2 compile --dir "$base/src/main/res" -o compiled/app.zip
extra="$(IFS=:; echo "${packages[*]}")"
rm -rf generated-sources/r/*
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay "${assets[@]}" \
    -o app.ap_ --java generated-sources/r --extra-packages "$extra" "${resources[@]}" -R compiled/app.zip
# The first commit holds its own com.lorvevan.fortesvle.Manifest; aapt2's copy would clash.
rm -f generated-sources/r/com/lorvevan/fortesvle/Manifest.java
cat > generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lorvevan.fortesvle
PROPS
