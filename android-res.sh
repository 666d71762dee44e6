#!/bin/bash
# Unpacks the AAR libraries, puts their classes on the class path and generates R classes and the
# resource table for the app and every library.
set -e
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
S=(); P=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d
  (cd $d && jar xf $a && cd $t/classes && jar xf $d/classes.jar)
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.brameza.uninstaller
P
