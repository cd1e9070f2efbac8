#!/bin/bash
# Android resource step for a Maven build without the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# (copy-dependencies, includeTypes=aar) has copied the aar files into
# $OUT/aar-files/main (compile/runtime scope) and $OUT/aar-files/all (+ test scope).
#  - each aar is unzipped into $OUT/aar/<groupId.artifactId-version>/;
#  - classes.jar (and libs/*.jar) of each main aar is extracted into
#    $OUT/classes, of each test-only aar into $OUT/test-classes, so javac and
#    the test run see them like the project's own classes;
#  - one aapt call compiles app res + every aar's res against framework-res.apk,
#    writing R.java (constant ids) for the app package and every aar's package,
#    and a resources apk that Robolectric loads in its binary resources mode;
#  - com/android/tools/test_config.properties tells Robolectric where they are.
set -euo pipefail
BASE=$1                 # ${project.basedir}
OUT=$2                  # ${project.build.directory}
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
AAR_FILES=$OUT/aar-files
AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/r
APT=$OUT/aapt
CFG=$OUT/generated-test-resources/aapt/com/android/tools
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
[ -d "$ASSETS" ] || ASSETS=$OUT/empty-assets     # aapt -A and Robolectric want a folder

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is much faster than 'jar xf' (one JVM start per archive); jar is the fallback
if command -v unzip >/dev/null; then extract() { unzip -qo "$1" -d "$2"; }
else extract() { (cd "$2" && jar xf "$1"); }; fi

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'; }

# com.yanzhenjie:recyclerview-swipe 1.1.4 is built on the support library: rewrite it to androidx once
SWIPE=com.yanzhenjie.recyclerview-swipe-1.1.4.aar
if [ ! -f "$OUT/jetify/$SWIPE" ]; then
  mvn -B -q -f "$BASE/scripts/jetify/pom.xml" dependency:build-classpath -Dmdep.outputFile="$OUT/jetify/cp.txt"
  mvn -B -q -f "$BASE/scripts/jetify/pom.xml" dependency:copy -Dartifact=com.yanzhenjie:recyclerview-swipe:1.1.4:aar \
    -DoutputDirectory="$OUT/jetify"
  java -cp "$(cat "$OUT/jetify/cp.txt")" "$BASE/scripts/jetify/Jet.java" "$OUT/jetify/recyclerview-swipe-1.1.4.aar" "$OUT/jetify/$SWIPE"
fi
cp "$OUT/jetify/$SWIPE" "$AAR_FILES/main/"; cp "$OUT/jetify/$SWIPE" "$AAR_FILES/all/"

rm -rf "$GEN" "$APT" "$CFG" "$AAR_DIR"
mkdir -p "$GEN" "$APT" "$CFG" "$AAR_DIR" "$OUT/classes" "$OUT/test-classes" "$ASSETS"

res_args=(-S "$APP_RES")
pkgs=()
shopt -s nullglob
for a in "$AAR_FILES"/all/*.aar; do
  n=$(basename "$a" .aar)
  d=$AAR_DIR/$n
  mkdir -p "$d"
  extract "$a" "$d"
  if [ -f "$AAR_FILES/main/$n.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && extract "$j" "$dest" && rm -f "$dest/META-INF/MANIFEST.MF"
  done
  has_res=$([ -n "$(ls -A "$d/res" 2>/dev/null)" ] && echo y || true)
  [ -n "$has_res" ] && res_args+=(-S "$d/res")
  # R class for every main aar (its code may use R even if only a dependency defines the resource),
  # for a test-only aar only if it has resources
  if [ -f "$d/AndroidManifest.xml" ] && { [ "$dest" = "$OUT/classes" ] || [ -n "$has_res" ]; }; then
    p=$(manifest_package "$d/AndroidManifest.xml")
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# No --non-constant-id: ids are final, so app code may 'switch' on R.id.*;
# aar bytecode reads R fields with getstatic, which works either way.
cmd=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$FRAMEWORK"
  "${res_args[@]}"
  -A "$ASSETS"
  -J "$GEN"
  --extra-packages "$extra"
  -F "$APT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$APT/aapt-command.txt"; echo >> "$APT/aapt-command.txt"
"${cmd[@]}"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$ASSETS
android_resource_apk=$APT/resources.ap_
android_custom_package=$(manifest_package "$MANIFEST")
PROPS
echo "aapt-build: R classes for $(manifest_package "$MANIFEST") and: $extra"
