#!/usr/bin/env bash
# Run by Maven (generate-sources) with the target folder: unpacks the AARs listed in
# aars-main.txt and aars-test.txt into the class folders, then makes R with Debian's aapt from the
# app's resources and the AARs' resources, in class-path order.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
work=$target/aars
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=()
n=0
for list in main test; do
    out=$target/classes
    [ "$list" = test ] && out=$target/test-classes
    aars=()
    IFS=: read -r -a aars < "$target/aars-$list.txt" || true
    for aar in "${aars[@]}"; do
        n=$((n + 1))
        dir=$work/$n
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        rm -rf "$out/META-INF"
        if [ "$list" = main ] && [ -d "$dir/res" ]; then
            # aapt 1 takes no <id name="x"/> in values: it wants <item type="id" name="x"/>.
            find "$dir/res" -path '*/values*/*.xml' -exec \
                sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
