#!/usr/bin/env bash
# Unpacks the AAR dependencies copied to <build dir, default target>/aars: classes into target/classes, and compiles
# the app's and the libraries' resources with aapt into R.java (one per package) and target/resources.ap_.
set -eu
cd "$(dirname "$0")"
t=${1:-target}; mkdir -p $t/classes $t/generated-sources/r $t/aar
S="-S src/main/res"; P=""
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; }
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "${P#:}" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.evterix.longding\n' \
  "$(cd $t && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
