#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path and links the resources with aapt2,
# keeping the resource ids of the committed R.java (--stable-ids) and dropping the R.java aapt2 writes for it.
set -euo pipefail
APP=src/main/java/com/zennedex/categorytherapy/R.java
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
mkdir -p target/classes target/aar-res target/generated-sources/r
# This aapt2 predates <queries> (API 30); only the linked copy goes without it.
sed '/<queries>/,/<\/queries>/d' src/main/AndroidManifest.xml > target/AndroidManifest.xml
awk -v pkg="$PKG" '/static final class/ { type = $5 }
  type != "styleable" && /public static final int [A-Za-z0-9_]+ = [0-9]+;/ {
    sub(";", "", $7); printf "%s:%s/%s = 0x%08x\n", pkg, type, $5, $7 }' "$APP" > target/stable-ids.txt
cd target/aar
for f in *.aar; do
  mkdir -p "${f%.aar}" && (cd "${f%.aar}" && jar xf "../$f") && (cd ../classes && jar xf "../aar/${f%.aar}/classes.jar")
  [ -d "${f%.aar}/res" ] && aapt2 compile --dir "${f%.aar}/res" -o "../aar-res/${f%.aar}.zip"
done
cd ../..
aapt2 compile --dir src/main/res -o target/app-res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest target/AndroidManifest.xml --auto-add-overlay \
  $(for z in target/aar-res/*.zip; do echo -R "$z"; done) -R target/app-res.zip \
  --stable-ids target/stable-ids.txt --java target/generated-sources/r \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | sort -u | paste -sd:)" \
  -A src/main/assets -o target/resources.ap_
rm -rf target/generated-sources/r/${PKG//.//} target/generated-sources/r/com/zennedex/categorytherapy/R.java \
  target/generated-sources/r/com/google/android/play/corecommon
