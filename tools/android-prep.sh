#!/usr/bin/env bash
# Android build steps Maven cannot do, run by exec-maven-plugin in generate-sources:
#  1. unpack every AAR Maven resolved (lists written by dependency:build-classpath, in
#     Maven's resolution order);
#  2. put each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#  3. run Debian's aapt once over app res + every AAR's res, linked against the API 29
#     framework-res.apk: writes the app's R.java, R.txt and the binary resource APK Robolectric
#     reads; then tools/r-class.awk writes R.java for every AAR package that has resources;
#  4. write com/android/tools/test_config.properties (the keys Robolectric 4.18.1 reads:
#     android_merged_manifest, android_resource_apk, android_custom_package).
# Usage: android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE MAIN_AAR_LIST TEST_AAR_LIST
set -euo pipefail

BASE=$1; OUT=$2; PKG=$3; MAIN_LIST=$4; TEST_LIST=$5
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${ANDROID_FRAMEWORK_API:-29}   # API level of that framework-res.apk (Debian's: Android 10)
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

for tool in aapt unzip; do
  command -v "$tool" >/dev/null 2>&1 || { echo "android-prep: '$tool' not found; run tools/install-build-deps.sh" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing; run tools/install-build-deps.sh" >&2; exit 1; }

AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/aapt
ANDROID_OUT=$OUT/android
mkdir -p "$AAR_DIR/x" "$GEN" "$ANDROID_OUT" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# key for an AAR path .../<group path>/<artifact>/<version>/<artifact>-<version>.aar
aar_key() {
  local f=$1 v a g
  v=$(dirname "$f"); a=$(dirname "$v"); g=$(dirname "$a")
  echo "$(basename "$g")_$(basename "$f" .aar)"
}

# AARs are built by AGP's aapt2; Debian's aapt (v1) rejects some aapt2-only syntax in values XML:
#  - <id name="x"/> shorthand            -> <item type="id" name="x"/>
#  - <attr name="android:x" format="y"/> -> <attr name="android:x"/>  (a format on a framework attr
#    inside declare-styleable: aapt1 says 'Attribute "android:alpha" has already been defined')
#  - <dimen name="x">30%</dimen>         -> <item name="x" type="dimen" format="fraction">30%</item>
#    (aapt1: "Fraction types not allowed")
sanitize_res() {
  [ -d "$1" ] || return 0
  #  - resource dirs for API > 29 (values-v31, color-v31, ...) reference framework resources the
  #    API 29 framework-res.apk lacks (@android:color/system_neutral1_1000, android:lStar): drop
  #    them, as a compileSdk-29 build would never see them. Resources defined ONLY there vanish
  #    from R (material 1.6.0: 174 m3 dynamic-colour resources).
  local dir api
  for dir in "$1"/*-v[0-9]*; do
    [ -d "$dir" ] || continue
    api=$(basename "$dir" | grep -oE -- '-v[0-9]+' | tail -n1 | tr -dc 0-9)
    if [ -n "$api" ] && [ "$api" -gt "$MAX_API" ]; then
      echo "android-prep: dropping ${dir#$OUT/} (API $api > $MAX_API)" >&2
      rm -rf "$dir"
    fi
  done
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">[[:space:]]*(-?[0-9.]+%p?)[[:space:]]*</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  #  - aapt v1 fails on a forward reference "@id/x" to an id a later element creates with "@+id/x"
  #    (aapt2 allows it); "@+id/x" is legal anywhere, so use it in every non-values XML file.
  find "$1" -path '*/values*' -prune -o -name '*.xml' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

unpack() {  # $1 = aar file -> prints unpacked dir
  local f=$1 d
  d=$AAR_DIR/x/$(aar_key "$f")
  if [ ! -f "$d/.stamp" ] || [ "$f" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    sanitize_res "$d/res"
    touch "$d/.stamp"
  fi
  echo "$d"
}

extract_classes() {  # $1 = unpacked aar dir, $2 = class output dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    if ! unzip -l "$j" | grep -c ' android/support/' >/dev/null && unzip -p "$j" | grep -ca 'Landroid/support/' >/dev/null; then
      # built against the support library: jetify (androidx names), as AGP's Jetifier does
      rm -rf "$1/jetified"; unzip -q -o "$j" -d "$1/jetified"
      python3 "$BASE/tools/jetify.py" "$1/jetified"
      cp -r "$1/jetified/." "$2/"
    else
      unzip -q -o "$j" -d "$2"   # -o: overwrite on re-runs; file timestamps are kept
    fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }

# The app's own res gets the same aapt2 -> aapt1 clean-up, on a copy (aapt errors then name
# target/android/app-res/..., which maps 1:1 to src/main/res/...).
APP_RES_COPY=$ANDROID_OUT/app-res
rm -rf "$APP_RES_COPY"; cp -r "$APP_RES" "$APP_RES_COPY"; sanitize_res "$APP_RES_COPY"
# -S order = precedence (first wins): app, then AARs in Maven's resolution order.
RES_ARGS=(-S "$APP_RES_COPY")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
declare -A PKG_RTXT=()   # AAR package -> its R.txt file(s)
declare -A MAIN_SEEN=()
declare -A KEY_SEEN=()

while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  key=$(aar_key "$aar")
  [ -z "${KEY_SEEN[$key]:-}" ] || { echo "android-prep: two AARs map to $key" >&2; exit 1; }
  KEY_SEEN[$key]=1; MAIN_SEEN[$aar]=1
  d=$(unpack "$aar")
  extract_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
  # an AAR whose R.txt lists resources has code that uses <its package>.R
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKG_RTXT[$p]="${PKG_RTXT[$p]:-} $d/R.txt"
  fi
done < <(read_list "$MAIN_LIST")

# test-only AARs (androidx.test:monitor, ...): classes only, onto the test class path
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  [ -z "${MAIN_SEEN[$aar]:-}" ] || continue
  d=$(unpack "$aar")
  extract_classes "$d" "$OUT/test-classes"
done < <(read_list "$TEST_LIST")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$ANDROID_OUT" \
  -F "$ANDROID_OUT/resources.ap_"

# R for each AAR package: the AAR's classes reference <its package>.R, which classes.jar lacks.
# (aapt's own --extra-packages would also do, but writes the whole table into every package:
#  ~2 MB of source per package, 54 MB for this app; this keeps only each AAR's R.txt symbols.)
for p in "${!PKG_RTXT[@]}"; do
  dir=$GEN/${p//.//}; mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$p" -f "$BASE/tools/r-class.awk" "$ANDROID_OUT/R.txt" ${PKG_RTXT[$p]} > "$dir/R.java"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$ANDROID_OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "android-prep: aapt linked $(( ${#RES_ARGS[@]} / 2 )) res dirs; R classes for $PKG and ${#PKG_RTXT[@]} AAR packages"
