#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar (classes.jar onto the class path, res/ kept
# for aapt) and runs Debian's aapt: R.java for com.belderix and each library package that has
# resources, and target/resources.ap_ for Robolectric.  Args: target dir, classes dir, framework-res.apk
set -euo pipefail
target=$1; classes=$2; framework=$3
cd "$target"
mkdir -p "$classes" generated-sources/r
S=(); P=()
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -q -o "../$(basename "$a")" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
   if [ -f classes.jar ]; then unzip -qq -o classes.jar -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi)
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf ptr; mkdir -p ptr; (cd ptr && unzip -q -o ../aar/*pulltorefresh*.apklib)
if [ -d ptr/res ]; then S+=(-S ptr/res); P+=(com.handmark.pulltorefresh.library); fi
base=$(cd .. && pwd)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
pkgs=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${S[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -I "$framework" -J generated-sources/r -F resources.ap_
