#!/usr/bin/env bash
# Puts each AAR's classes into target/classes and runs aapt over the app's and the AARs' resources:
# R for the app and every AAR package, the resource apk and the test config that Robolectric reads.
set -e
aars=$1; out=$2; framework=$3
classes=$out/classes; gen=$out/generated-sources/r; cfg=$out/test-config/com/android/tools
mkdir -p "$classes" "$gen" "$cfg"
res=(-S src/main/res); pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}/; [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && (cd "$classes" && unzip -qo "$j" -x 'META-INF/*'); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I "$framework" -J "$gen" -F "$out/resources.ap_"
rm -f "$gen"/meltevel/com/corridorapp/Manifest.java   # committed in src/main/java
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=meltevel.com.corridorapp
CFG
