#!/usr/bin/env bash
# Run by the build: installs Debian's aapt if missing, unpacks the pom's AARs (classes into target/classes)
# and makes R.java and target/resources.ap_ from src/main/res, then each AAR's res.
set -euo pipefail
[ -f /usr/share/android-framework-res/framework-res.apk ] && command -v aapt > /dev/null ||
  { apt-get update -qq && apt-get install -y -qq aapt android-framework-res > /dev/null; }
cd "$(dirname "$0")"
T=$PWD/target; A=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$T/generated-sources/r"; mkdir -p "$A/ids/values" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S src/main/res); pkgs=(); n=0
for aar in $(sed -n 's#.*<artifactId>\(.*\)</artifactId><version>\(.*\)</version><type>aar</type>.*#\1-\2.aar#p' pom.xml); do
  d=$A/$((n++)); unzip -qo "$T/aars/$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; done
  if [ -d "$d/res" ]; then
    # aapt v1 does not read aapt2's <id name=".."/> nor a format on android: attrs in styleables.
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"#<item type="id" name="\1"#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  refs=$( [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -acF "${pkg//.//}/R\$" || true)
  [ "${refs:-0}" -gt 0 ] && pkgs+=("$pkg")
done
# Every id used anywhere is declared once, so forward @id/ references resolve.
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res "$A"/*/res 2>/dev/null | sed 's/.*id\///' | sort -u \
  | sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > "$A/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" "${res[@]}" -S "$A/ids" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=id.jaldedex.dokter\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
