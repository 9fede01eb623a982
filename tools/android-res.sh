#!/usr/bin/env bash
# Android libraries (AARs) and resources for a plain Maven build, no Android Gradle Plugin.
#
# Maven runs this in the generate-sources phase, after maven-dependency-plugin's
# copy-dependencies has copied every AAR dependency (the .aar files) into
#   target/aar/main   compile + runtime scope
#   target/aar/test   test scope only (androidx.test:monitor from Robolectric, ...)
# It then
#   1. unzips each AAR to target/aar/x/{main,test}/<name>/ and extracts its
#      classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes):
#      the one folder that kotlin-maven-plugin, maven-compiler-plugin and surefire
#      all have on their class paths;
#   2. copies each AAR's res/ to target/aar-res/<name>/res and patches the few
#      things aapt 10 cannot compile (fix_res below);
#   3. runs ONE aapt over the app's res + every AAR's res, giving
#        target/resources.ap_           binary resources + manifest (+ assets)
#        target/aapt-symbols/R.txt      every symbol with its final id;
#   4. writes R.java files into target/generated-sources/aapt:
#        the app package and each package in the 3rd argument: every symbol;
#        each AAR's package: the symbols its own R.txt names, with the app's ids;
#   5. writes target/test-classes/com/android/tools/test_config.properties,
#      which Robolectric reads (4.18.1: android_resource_apk, android_merged_manifest,
#      android_custom_package; assets travel inside the apk).
#
# Usage: android-res.sh <project dir> <build dir> [extra app packages, a:b:c]
# Needs: aapt and android-framework-res (Debian), unzip, sed, awk.
set -euo pipefail
shopt -s nullglob

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
EXTRA_APP_PACKAGES=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_RES_VERSION=${MAX_RES_VERSION:-30}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
SRC=$BASE/src/main/java
GEN=$OUT/generated-sources/aapt
SYMBOLS=$OUT/aapt-symbols
APK=$OUT/resources.ap_
RES_WORK=$OUT/aar-res

for tool in "$AAPT" unzip sed awk; do
    command -v "$tool" >/dev/null || { echo "android-res: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res: no $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "android-res: no $MANIFEST" >&2; exit 1; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(manifest_package "$MANIFEST")

# ---- 1. unzip AARs, classes onto the class paths ------------------------------
unpack_aars() { # <folder of .aar files> <dest>
    rm -rf "$2"; mkdir -p "$2"
    local f
    for f in "$1"/*.aar; do unzip -q -o "$f" -d "$2/$(basename "$f" .aar)"; done
}
extract_classes() { # <unzipped aar> <class folder>
    local j
    mkdir -p "$2"
    for j in "$1"/classes.jar "$1"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi   # some AARs (KMP roots) have none
    done
}
# a module descriptor, jar manifest or signature must not sit in a class folder
clean_class_dir() { rm -f "$1/module-info.class" "$1/META-INF/MANIFEST.MF" "$1"/META-INF/*.SF "$1"/META-INF/*.RSA "$1"/META-INF/*.DSA; }

unpack_aars "$OUT/aar/main" "$OUT/aar/x/main"
unpack_aars "$OUT/aar/test" "$OUT/aar/x/test"
main_aars=("$OUT"/aar/x/main/*)
for d in "${main_aars[@]}"; do extract_classes "$d" "$OUT/classes"; done
clean_class_dir "$OUT/classes"
for d in "$OUT"/aar/x/test/*; do
    [ -d "$OUT/aar/x/main/$(basename "$d")" ] || extract_classes "$d" "$OUT/test-classes"
done
clean_class_dir "$OUT/test-classes"

# ---- 2. AAR resources, patched for aapt 10 ------------------------------------
# aapt 10 (AOSP 10) links against the API-29 framework-res.apk and predates some
# aapt2 features that AARs use. Each AAR's res/ is copied and patched:
#  a) android:lStar (API 31) in androidx.core's ColorStateListItem styleable becomes
#     a local attr "android_lStar": R.styleable keeps ColorStateListItem_android_lStar,
#     which androidx.core's bytecode reads (hasValue() on it is false, so the
#     app:lStar value is used); android:lStar="..." in a colour list is dropped.
#  b) <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>.
#  c) <attr format="..." name="android:x"/> in a declare-styleable: format dropped
#     (aapt refuses to re-declare a framework attr's format).
#  d) <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">.
#  e) "@id/x" in layouts etc. -> "@+id/x" (aapt2 allows using an id above the line
#     that declares it, aapt does not).
#  f) <macro name="m">value</macro> (Material >= 1.8): each @macro/m is replaced by
#     its value, the <macro> lines are deleted.
#  g) folders qualified -v31 and up (Material You dynamic colours, ...) are skipped
#     by aapt itself (--max-res-version 30); the unqualified resources are used.
fix_res() { # <res dir>
    local res=$1 f script defs
    for f in $(grep -rlE 'android:lStar|<id name=|<attr [^>]*name="android:' "$res" --include='*.xml' || true); do
        sed -i -E \
            -e 's/<attr name="android:lStar" *\/>/<attr name="android_lStar" format="float"\/>/' \
            -e 's/ android:lStar="[^"]*"//g' \
            -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
            -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
            "$f"
    done
    for f in $(grep -rlE '<dimen name="[^"]*">[-0-9.]+%p?</dimen>' "$res" --include='*.xml' || true); do
        sed -i -E 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
    done
    for f in $(grep -rl '"@id/' "$res" --include='*.xml' --exclude-dir='values*' || true); do
        sed -i 's#"@id/#"@+id/#g' "$f"
    done
    defs=$(grep -rh '<macro name=' "$res" --include='*.xml' || true)
    if [ -n "$defs" ]; then
        script=$(mktemp)
        printf '%s\n' "$defs" | sed -nE 's|.*<macro name="([^"]*)">(.*)</macro>.*|\1\t\2|p' |
            while IFS=$'\t' read -r n v; do
                v=$(printf '%s' "$v" | sed -e 's/[\\&#]/\\&/g')
                printf 's#@macro/%s\\b#%s#g\n' "$n" "$v"
            done > "$script"
        echo '/<macro name=/d' >> "$script"
        for f in $(grep -rlE '@macro/|<macro ' "$res" --include='*.xml' || true); do
            sed -i -f "$script" "$f"
        done
        rm -f "$script"
    fi
}

rm -rf "$RES_WORK" "$GEN" "$SYMBOLS"
mkdir -p "$RES_WORK" "$GEN" "$SYMBOLS"
res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")   # first -S wins over the overlays after it
for d in "${main_aars[@]}"; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        name=$(basename "$d")
        mkdir -p "$RES_WORK/$name"
        cp -r "$d/res" "$RES_WORK/$name/res"
        fix_res "$RES_WORK/$name/res"
        res_args+=(-S "$RES_WORK/$name/res")
    fi
done

# ---- 3. one aapt run -----------------------------------------------------------
# assets: every AAR's assets/ and then the app's (the app's win) in one folder
rm -rf "$OUT/merged-assets"; mkdir -p "$OUT/merged-assets"
for d in "${main_aars[@]}" "$BASE/src/main"; do
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/merged-assets/"
done
asset_args=()
[ -n "$(ls -A "$OUT/merged-assets")" ] && asset_args=(-A "$OUT/merged-assets")
rc=0
"$AAPT" package -f --auto-add-overlay --max-res-version "$MAX_RES_VERSION" \
    -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
    -I "$FRAMEWORK_RES" \
    --output-text-symbols "$SYMBOLS" -J "$SYMBOLS" -F "$APK" > "$SYMBOLS/aapt.log" 2>&1 || rc=$?
grep -v '^max res [0-9]*, skipping ' "$SYMBOLS/aapt.log" >&2 || true
[ "$rc" -eq 0 ] || { echo "android-res: aapt failed ($rc)" >&2; exit 1; }
[ -f "$SYMBOLS/R.txt" ] || { echo "android-res: aapt wrote no R.txt" >&2; exit 1; }

# ---- 4. R classes --------------------------------------------------------------
# Written from R.txt (aapt needs -J to write it; that R.java is not compiled).
# aapt's own --extra-packages would copy the whole app R, javadoc and all, into
# every package: 160 MB of source for 60 AARs.
generated=0
gen_r() { # <package> <R.txt naming the symbols wanted>
    local pkg=$1 dir
    dir=${pkg//.//}
    if [ -f "$SRC/$dir/R.java" ] || [ -f "$SRC/$dir/R.kt" ]; then
        echo "android-res: WARNING src/main/java/$dir/R.* exists, not generating $pkg.R (its ids may not match this build)" >&2
        return 0
    fi
    mkdir -p "$GEN/$dir"
    awk -v pkg="$pkg" -v misslog="$SYMBOLS/missing.txt" -f "$BASE/tools/r-from-symbols.awk" \
        "$SYMBOLS/R.txt" "$2" > "$GEN/$dir/R.java"
    generated=$((generated + 1))
}
gen_r "$APP_PKG" "$SYMBOLS/R.txt"
for p in ${EXTRA_APP_PACKAGES//:/ }; do gen_r "$p" "$SYMBOLS/R.txt"; done
# AARs sharing a package get one R with the union of their R.txt symbols
mkdir -p "$SYMBOLS/lib"
for d in "${main_aars[@]}"; do
    [ -f "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    case ":$APP_PKG:$EXTRA_APP_PACKAGES:" in *":$pkg:"*) continue ;; esac
    if [ -n "$pkg" ]; then cat "$d/R.txt" >> "$SYMBOLS/lib/$pkg"; fi
done
for f in "$SYMBOLS"/lib/*; do gen_r "$(basename "$f")" "$f"; done

# view bindings for the layouts whose binding class the sources use but do not hold
python3 "$BASE/tools/gen-bindings.py" "$APP_RES" "$OUT/staged-src" "$SYMBOLS/R.txt" "$GEN"

# ---- 5. Robolectric ------------------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
EOF

missing=0
[ -f "$SYMBOLS/missing.txt" ] && missing=$(wc -l < "$SYMBOLS/missing.txt")
echo "android-res: ${#main_aars[@]} AARs, $generated R classes, $missing library symbols absent here (target/aapt-symbols/missing.txt), $APK"
