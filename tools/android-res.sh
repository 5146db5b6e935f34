#!/usr/bin/env bash
# Extract the AARs that Maven copied, merge their res/ with the app's through Debian's aapt (v1),
# generate R.java for the app and for every library package, and write the binary resources .ap_.
# usage: android-res.sh <target dir> <app AndroidManifest.xml> <app res dir> <framework-res.apk>
set -euo pipefail
T=$1; MANIFEST=$2; APPRES=$3; FW=$4
AARF=$T/aar-files; AAR=$T/aar; WORK=$T/aapt-work; GEN=$T/generated-sources/r; APK=$T/resources.ap_
rm -rf "$AAR" "$WORK" "$GEN"; mkdir -p "$AAR/main" "$AAR/test" "$WORK/res" "$WORK/compat/values" "$GEN"

x() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$1"); fi; }
for f in "$AARF"/main/*.aar; do x "$f" "$AAR/main/$(basename "$f" .aar)"; done
for f in "$AARF"/all/*.aar; do n=$(basename "$f" .aar); [ -e "$AARF/main/$n.aar" ] || x "$f" "$AAR/test/$n"; done

# public attrs of the framework we link against (API 29)
aapt dump resources "$FW" | sed -nE 's/.*spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+):.*/\1/p' | sort -u > "$WORK/fw-attrs.txt"

pkgs=(); sargs=(-S "$APPRES" -S "$WORK/compat")
for d in "$AAR"/main/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$WORK/res/$n"
  sargs+=(-S "$WORK/res/$n")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

# android: attributes newer than API 29 used by the libraries: drop style items and XML attributes
# that set them, and turn styleable entries <attr name="android:X"/> into a private attr android_X,
# which keeps the generated field name (Styleable_android_X) that library code reads.
grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$WORK/res" | sed -E 's/name="android:|android:|"|=//g' | sort -u > "$WORK/used-attrs.txt"
comm -23 "$WORK/used-attrs.txt" "$WORK/fw-attrs.txt" > "$WORK/newer-attrs.txt"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  while read -r a; do echo "  <attr name=\"android_$a\" format=\"reference|string|integer|color|float|boolean|dimension|fraction\"/>"; done < "$WORK/newer-attrs.txt"
  echo '</resources>'
} > "$WORK/compat/values/compat_attrs.xml"
if [ -s "$WORK/newer-attrs.txt" ]; then
  alt=$(paste -sd'|' "$WORK/newer-attrs.txt")
  cat > "$WORK/filter.sed" <<SED
s#<item name="android:($alt)"[^>]*>[^<]*</item>##g
s#<item name="android:($alt)"[^>]*/>##g
s#<attr name="android:($alt)"[^>]*/>#<attr name="android_\1"/>#g
s#[[:space:]]android:($alt)="[^"]*"##g
SED
  grep -rlE "android:($alt)\b" "$WORK/res" | xargs -r sed -i -E -f "$WORK/filter.sed"
  echo "android-res: filtered attributes newer than the framework: $(paste -sd' ' "$WORK/newer-attrs.txt")"
fi

# aapt2-only shorthand that aapt v1 rejects: <id name="x"/> -> <item name="x" type="id"/>
grep -rlE '<id name=' "$WORK/res" | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g'

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
echo "${sargs[@]}" | tr ' ' '\n' | grep -vc -- '-S' | xargs echo "android-res: resource dirs:"
aapt package -f -m --auto-add-overlay --no-crunch -M "$MANIFEST" "${sargs[@]}" -I "$FW" \
  -J "$GEN" -F "$APK" --extra-packages "$extra"
# the project holds its own R classes for these packages (their committed values stay)
rm -f "$GEN/com/tordador/easycopy/R.java" "$GEN/androidx/navigation/common/R.java" "$GEN/com/google/accompanist/drawablepainter/R.java"
echo "android-res: R classes for $(echo "$extra" | tr ':' '\n' | wc -l) library packages + app; wrote $APK"
