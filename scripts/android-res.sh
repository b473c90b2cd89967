#!/usr/bin/env bash
# Unpacks the AAR libraries into the class path and compiles the app's and the libraries' resources
# with Debian's aapt into target/resources.ap_ and R sources (run by Maven at generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
args=() pkgs=(androidx.core com.kika.modulesystem com.applovin.mediation.adapters.google com.mbridge.msdk.reward)
for aar in "$T"/aars/*.aar; do
  d="$T/aar-res/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not read some newer resource syntax: rewrite the copies
    find "$d/res" -name '*.xml' -exec perl -0pi -e '
      s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
      s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/"\@id\//"\@+id\//g;
      s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;' {} +
    args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ " ${pkgs[*]} " == *" $p "* ]] || pkgs+=("$p")
  fi
done
aapt package -f -m --auto-add-overlay --max-res-version 30 -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -I "$FW" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.ikeyboard.theme.purple.lux.butterfly
P
