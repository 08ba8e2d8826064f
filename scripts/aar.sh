#!/usr/bin/env bash
# Unzip the AARs that maven-dependency-plugin copied, put their classes on the class path,
# and run aapt v1: R.java for the app and every AAR package + resources.ap_ for Robolectric.
# Usage (from the project root): scripts/aar.sh <target-dir>
set -euo pipefail
shopt -s nullglob
T=${1:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
unpack() {  # unpack <dir of .aar files> <unzip dir> <classes dir>
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    d="$2/$(basename "$f" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
}
unpack "$T/aar-files" "$T/aar" "$T/classes"
unpack "$T/aar-test-files" "$T/aar-test" "$T/test-classes"
# aapt v1 rejects two forms that newer AARs use: <id name=".."/> and a format on an android: attr
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
res=() pkgs=()
for d in "$T"/aar/*/; do
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); fi
  p=$(tr '\n' ' ' < "${d}AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the app's R has the path of the given src/main/java/com/qj/pptd/R.java, which the compiler leaves out
mkdir -p "$T/classes"
javac --release 17 -nowarn -d "$T/classes" "$T/generated-sources/r/com/qj/pptd/R.java"
